/*
 * Implements both Callback methods with empty bodies, so success and error are ignored.
 */
package com.elvazo.tj.event.callback;

import com.elvazo.tj.base.Callback;

public class DefaultCallback<T> implements Callback<T> {
    @Override
    public void onSuccess(T object) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
