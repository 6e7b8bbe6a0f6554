package com.b.a;

import android.app.Activity;

/**
 * Stand-in for an outside library that no registry serves. ImageBrowseActivity calls it from
 * onCreate and onPostCreate; its callers tell nothing of its work, so it does nothing.
 */
public class c {

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }
}
