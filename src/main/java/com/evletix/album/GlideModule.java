package com.evletix.album;

import com.bumptech.glide.d.a;

/**
 * Empty subclass; all behaviour comes from the superclass.
 */
public class GlideModule extends a {
}
