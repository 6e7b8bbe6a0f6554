package com.c.a;

import android.app.Activity;

/**
 * Stand-in for an outside library that no registry serves. ImageBrowseActivity attaches itself
 * here with the registered callbacks and settings; its callers tell nothing of its work, so it
 * does nothing.
 */
public class c {

    public static void a(Activity activity, a_2 callbacks, d settings, Object listener) {
    }
}
