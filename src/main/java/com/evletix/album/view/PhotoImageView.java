/*
 * ImageView measured with its width spec standing in for the height spec, so it sizes itself
 * toward a square; every constructor simply forwards to ImageView.
 */
package com.evletix.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView{

	public PhotoImageView(Context context) {
		super(context);
	}
	
	

	/**
	 * The incoming height spec is discarded; an exact 300px width also asks for a 300px height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square view: the height follows the width
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}



	public PhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
