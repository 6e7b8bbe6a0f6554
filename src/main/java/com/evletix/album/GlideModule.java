/*
 * Empty AppGlideModule; Glide's annotation processing generates the GlideApp API used by the
 * activity from it.
 */
package com.evletix.album;

import com.bumptech.glide.module.AppGlideModule;

public class GlideModule extends AppGlideModule {
}
