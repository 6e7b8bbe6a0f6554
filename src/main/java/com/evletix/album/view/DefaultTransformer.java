/*
 * Makes paging vertical: each page's horizontal offset is cancelled, replaced by a vertical one,
 * and faded.
 */
package com.evletix.album.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 默认切换效果，默认切换效果会让页面以渐隐的方式切换
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {
		float alpha = 0;
		// Position 0.25 or -0.25 gives alpha 0.75; off-screen pages stay at 0.
		if (0 <= position && position <= 1)
			alpha = 1 - position;
		else if (-1 < position && position < 0)
			alpha = position + 1;
		view.setAlpha(alpha);
		view.setTranslationX(view.getWidth() * -position);
		view.setTranslationY(position * view.getHeight());

	}
}
