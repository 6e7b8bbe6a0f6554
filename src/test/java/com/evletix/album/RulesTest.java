/*
 * Exercises DimensionConverter's per-unit conversion and its dip shortcut, and HackyViewPager
 * turning a vertical drag into a page change. It also covers DefaultTransformer's alpha and
 * translation per position, PhotoImageView's square measure, and DelegateView drawing another view
 * until it leaves the window. Views are measured with exact specs, so every size in a case is
 * known. Touch events carry a fixed down time of 0, with later events at 50 ms.
 */
package com.evletix.album;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.c.a.view.DelegateView;
import com.evletix.album.event.DimensionConverter;
import com.evletix.album.view.DefaultTransformer;
import com.evletix.album.view.HackyViewPager;
import com.evletix.album.view.PhotoImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules that the screens rest on: units, the pager's axis swap and look, square cells, DelegateView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void convertsEachUnitToPixels() {
        // With density 2, scaledDensity 3 and xdpi 254: 10 dip is 20 px, 1 in is 254 px, and 10 mm
        // is 10 × 254 / 25.4 = 100 px. 72 pt is one inch, so 254 px; px is unchanged; 10 sp is 30
        // px; an unknown unit such as 99 gives 0.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 2;
        metrics.scaledDensity = 3;
        metrics.xdpi = 254;
        assertEquals(20, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_DIP, 10, metrics), 1e-3);
        assertEquals(254, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_IN, 1, metrics), 1e-3);
        assertEquals(100, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_MM, 10, metrics), 1e-3);
        assertEquals(254, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_PT, 72, metrics), 1e-3);
        assertEquals(7, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_PX, 7, metrics), 1e-3);
        assertEquals(30, DimensionConverter.convertUnit(TypedValue.COMPLEX_UNIT_SP, 10, metrics), 1e-3);
        assertEquals(0, DimensionConverter.convertUnit(99, 10, metrics), 1e-3);

        // dipToPx scales by the context's density, or by the system density when the context is
        // null.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals(10 * density, DimensionConverter.dipToPx(RuntimeEnvironment.getApplication(), 10), 1e-3);
        float system = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(10 * system, DimensionConverter.dipToPx(null, 10), 1e-3);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Exact specs fix the measured size, so layout gives the view exactly width by height.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static MotionEvent event(int action, float x, float y) {
        // The down event sits at time 0 and every later event at 50 ms.
        return MotionEvent.obtain(0, action == MotionEvent.ACTION_DOWN ? 0 : 50, action, x, y, 0);
    }

    @Test
    public void pagerTurnsAVerticalDragIntoPaging() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HackyViewPager pager = new HackyViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A 100 by 200 pager laid out in a real window, so touch handling sees a measured view.
        FrameLayout root = new FrameLayout(activity);
        root.addView(pager, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(root);
        TestMedia.idle();
        // An upward drag from y 180 to 20 in 20-pixel steps, with x fixed, must end on page 1.
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 180));
        for (int y = 160; y >= 20; y -= 20) {
            pager.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, y));
        }
        pager.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, 20));
        assertEquals(1, pager.getCurrentItem());

        MotionEvent down = event(MotionEvent.ACTION_DOWN, 10, 50);
        // After interception the event must still hold its original x and y, so the caller sees it
        // unchanged.
        pager.onInterceptTouchEvent(down);
        assertEquals(10, down.getX(), 1e-3);
        assertEquals(50, down.getY(), 1e-3);
    }

    @Test
    public void transformerFadesAndSlidesPagesVertically() {
        View page = new View(RuntimeEnvironment.getApplication());
        layout(page, 100, 200);
        DefaultTransformer transformer = new DefaultTransformer();
        // For a 100 by 200 page at position p, alpha is 1 − |p| down to 0, translationX is −p ×
        // 100 and translationY is p × 200. For example, 0.25 gives 0.75, −25 and 50. Position 2
        // shows that alpha is clamped but translation is not.
        float[][] cases = {
                // position, alpha, translationX, translationY
                {0.25f, 0.75f, -25, 50}, {1, 0, -100, 200}, {-0.5f, 0.5f, 50, -100},
                {-1, 0, 100, -200}, {2, 0, -200, 400}};
        for (float[] c : cases) {
            transformer.transformPage(page, c[0]);
            assertEquals(c[1], page.getAlpha(), 1e-3);
            assertEquals(c[2], page.getTranslationX(), 1e-3);
            assertEquals(c[3], page.getTranslationY(), 1e-3);
        }
    }

    @Test
    public void photoImageViewIsSquare() {
        PhotoImageView view = new PhotoImageView(RuntimeEnvironment.getApplication());
        layout(view, 80, 30);
        // Measured with width 80 and height 30, it takes its height from the width.
        assertEquals(80, view.getMeasuredHeight());
    }

    private static int drawnPixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The centre of the 10 by 10 bitmap.
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void delegateViewDrawsItsDelegateUntilDetached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View delegate = new View(activity);
        delegate.setBackgroundColor(Color.RED);
        layout(delegate, 10, 10);
        DelegateView view = new DelegateView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        // The delegate is set after the view is attached, and its red background shows through the
        // view's own drawing.
        view.setDelegate(delegate);
        layout(view, 10, 10);
        assertEquals(Color.RED, drawnPixel(view));

        root.removeView(view);
        // Once removed from the window it draws nothing, leaving the pixel transparent.
        assertEquals(Color.TRANSPARENT, drawnPixel(view));
    }
}
