package com.c.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for an outside library that no registry serves: the activity lifecycle callbacks that
 * MyApplication registers and hands to {@link c}. It does nothing.
 */
public class a_2 implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
