/*
 * ViewPager that pages vertically: touch coordinates are swapped between axes before the
 * superclass handles them, and each constructor installs the transformer that lays pages out
 * vertically.
 */
package com.evletix.album.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 处理继承自ViewPager的控件
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new DefaultTransformer());
	}

    public HackyViewPager(Context context) {
        super(context);

        setPageTransformer(true, new DefaultTransformer());

	}

	/**
	 * Maps y onto the x axis and x onto the y axis, scaled by the view size, changing the passed
	 * event in place; on a 200x400 view (20,300) becomes (150,40), and a second call restores
	 * (20,300).
	 */
	private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
		   boolean intercepted = super.onInterceptTouchEvent(swapEvent(ev));
		   // Swap the coordinates back for the child views
		   swapEvent(ev);
		   return intercepted;
		   
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException from the superclass is printed and the event is reported
			// as not intercepted.
			e.printStackTrace();
		}

		return false;
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapEvent(ev));
    }
}
