/*
 * A View that draws nothing of its own and instead renders another View onto its canvas.
 * setDelegate swaps the target and requests a redraw. Detaching from the window drops the
 * reference, so nothing is drawn until a new delegate is set.
 */
package com.c.a.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class DelegateView extends View {

    private View delegate;

    public DelegateView(Context context) {
        super(context);
    }

    public void setDelegate(View delegate) {
        this.delegate = delegate;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }
}
