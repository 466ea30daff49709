// Stand-in for the multiple-cache library (not available here): reads values kept in the app's
// shared preferences.
package com.cjtool.multiplecache;

import android.content.Context;

public class CjCacheManager {
    private final Context context;

    private CjCacheManager(Context context) {
        this.context = context;
    }

    public Object get(String key) {
        return context.getSharedPreferences("cj_multiple_cache", Context.MODE_PRIVATE).getAll().get(key);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CjCacheManager build() {
            return new CjCacheManager(context);
        }
    }
}
