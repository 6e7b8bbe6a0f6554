/*
 * Stores the application context in a static field, creates a com.c.a.a_2 instance, registers it
 * for activity lifecycle callbacks and exposes it through getCallbacks(); instance is set on the
 * first onCreate.
 */
package com.evletix.album;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private com.c.a.a_2 callbacks;
    private static MyApplication instance;
    public static Context appContext;
    public static com.c.a.a_2 getCallbacks() {
        return instance.callbacks;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        callbacks = new com.c.a.a_2();
        this.registerActivityLifecycleCallbacks(callbacks);
        if (instance == null) {
            instance = this;
        }

    }

}
