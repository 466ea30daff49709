/*
 * Application subclass that runs the GameMethod singleton's applicationInit during onCreate.
 */
package com.elvazo.integrate.game.method;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GameMethod.getInstance(this).applicationInit(this);
	}
}
