package com.c.a.view;

/**
 * Stand-in for an outside library's type that no registry serves: the image source that
 * ViewStateListener names. Nothing builds or reads one, so it holds nothing.
 */
public class ImageSource {
}
