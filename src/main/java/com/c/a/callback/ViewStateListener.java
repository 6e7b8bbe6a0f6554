/*
 * Callback for resetting a view and for pushing scale, image source and zoomability.
 */
package com.c.a.callback;

import com.c.a.view.ImageSource;

public interface ViewStateListener {

	void reset();

	void setScale(float scale);

	void setImageSource(ImageSource imageSource);

	void setZoomable(Boolean zoomable);
}
