/*
 * Singleton subclass of BaseGameMethod; getInstance builds it on first call and returns that
 * object afterwards.
 */
package com.elvazo.integrate.game.method;

import android.content.Context;

import com.elvazo.integrate.game.DefaultGameMethod;

public class GameMethod extends BaseGameMethod {


    private GameMethod(Context context) {
        super(context);
    }

    public static DefaultGameMethod getInstance(Context context) {
        // Later calls ignore their Context.
        if (instance == null) {
            instance = new GameMethod(context);
        }
        return instance;
    }


}
