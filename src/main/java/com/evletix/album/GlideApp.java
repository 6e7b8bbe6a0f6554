/*
 * Gets Glide's request manager for an activity, cast to GlideRequestManager.
 */
package com.evletix.album;

import android.app.Activity;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static GlideRequestManager with(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
