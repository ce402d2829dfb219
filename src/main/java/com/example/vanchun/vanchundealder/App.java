/*
 * Keeps the running Application in a static field when it is created, so static code can read the
 * app's version name through it.
 */
package com.example.vanchun.vanchundealder;

import android.app.Application;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static String getVersion() {
        return Constants.getVersion(instance);
    }
}
