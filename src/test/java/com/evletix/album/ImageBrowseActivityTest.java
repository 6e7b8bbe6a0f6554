/*
 * Drives the full-screen browser the way a user reaches it: from a MainActivity grid, by tapping a
 * cell and building the activity from the intent that tap started. The tests cover paging through
 * the same list the grid holds, video pages handing playback to another app, and long-press
 * deletes. Those deletes must shrink MainActivity's list and, in a second MainActivity, keep cells
 * already marked there. Pages are found by comparing their position with the pager's scroll,
 * because ViewPager keeps neighbouring pages attached too.
 */
package com.evletix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowseActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The b.mp4 file, checked on disk after both the cancel and the confirm of a delete.
     */
    private File b;
    /**
     * The grid the browser is opened from; its photos list must track every delete made in the
     * browser.
     */
    private MainActivity main;

    /** Newest first: b.mp4, c.png, a.png, shown by MainActivity beneath the browser. */
    @Before
    public void media() throws Exception {
        TestMedia.media(folder.getRoot(), "a.png", Color.RED, 100);
        b = TestMedia.media(folder.getRoot(), "b.mp4", Color.GREEN, 300);
        TestMedia.media(folder.getRoot(), "c.png", Color.BLUE, 200);
        // Served only after all three files exist, so the grid lists every one of them.
        TestMedia.serve(folder.getRoot());
        main = TestMedia.startMain(null);
    }

    /** Taps the grid's cell at that index and opens the browser it asks for. */
    private ImageBrowseActivity open(int index) {
        RecyclerView grid = main.findViewById(R.id.recycle_view);
        // index + 1 skips the header at child 0; for example, open(1) taps c.png, the second
        // newest.
        grid.getChildAt(index + 1).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the started intent, so the browser gets the same extras a real start would
        // carry.
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        TestMedia.idle();
        return browser;
    }

    private static View currentPage(ImageBrowseActivity browser) {
        ViewPager pager = browser.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the one whose left edge equals the scroll offset; with 100-wide
            // pages and scrollX 100, that is the page at left 100.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void showsTheTappedItemAndPagesThroughAll() throws Exception {
        ImageBrowseActivity browser = open(1);
        ViewPager pager = browser.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Same names in the same order, so the pager index and the grid index point at the same
        // item.
        assertEquals(TestMedia.names(main, "photos"), TestMedia.names(browser, "mediaList"));
        PhotoView page = (PhotoView) currentPage(browser);
        assertEquals(ImageView.ScaleType.FIT_CENTER, page.getScaleType());
        TestMedia.waitFor(() -> page.getDrawable() != null);

        // Page 0 is b.mp4, shown with its play area instead of a photo.
        pager.setCurrentItem(0, false);
        TestMedia.idle();
        assertTrue(currentPage(browser).findViewById(R.id.rl_video).isShown());

        View tip = browser.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip hides only after main-looper time passes; three seconds is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void playAreaHandsTheVideoToAPlayer() {
        ImageBrowseActivity browser = open(0);
        View play = currentPage(browser).findViewById(R.id.rl_video);
        play.performClick();
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The content URI of b.mp4's row, not a file path.
        assertEquals("content://media/external/video/media/1", started.getData().toString());
        assertEquals("video/*", started.getType());
        assertEquals("b.mp4", started.getStringExtra(Intent.EXTRA_TITLE));

        // With activity checks on, Robolectric makes startActivity throw ActivityNotFoundException
        // when nothing handles the intent, so the second tap has to end in the no_video toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        play.performClick();
        assertEquals(browser.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses the page long enough for a long press (a PhotoView takes it through its attacher)
     * and returns the dialog that it opens.
     */
    private static Dialog longPress(View page) {
        // A PhotoView handles touches itself, so a long press is built from a real down, an idle
        // past the long-press timeout and an up. Other pages get a plain performLongClick on their
        // image.
        if (page instanceof PhotoView) {
            long now = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            page.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        } else {
            page.findViewById(R.id.image).performLongClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressDeletesThePageAndMainActivitysCell() throws Exception {
        ImageBrowseActivity browser = open(0);
        ViewPager pager = browser.findViewById(R.id.viewpager);
        // Cancel leaves the pager and the file as they were.
        longPress(currentPage(browser)).findViewById(R.id.iv_cancle).performClick();
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(b.exists());

        // Confirm deletes b.mp4 from disk, from the pager and from MainActivity's list, leaving
        // c.png then a.png.
        longPress(currentPage(browser)).findViewById(R.id.iv_ok).performClick();
        TestMedia.idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(b.exists());
        assertEquals(Arrays.asList("c.png", "a.png"), TestMedia.names(main, "photos"));
        assertEquals(TestMedia.names(main, "photos"), TestMedia.names(browser, "mediaList"));

        // left is the page count expected after each delete: 1 after c.png, 0 after a.png. Both
        // remaining pages are images, so longPress takes its PhotoView path.
        for (int left = 1; left >= 0; left--) {
            PhotoView page = (PhotoView) currentPage(browser);
            TestMedia.waitFor(() -> page.getDrawable() != null);
            longPress(page).findViewById(R.id.iv_ok).performClick();
            TestMedia.idle();
            assertEquals(left, pager.getAdapter().getCount());
        }
        // Deleting the last page finishes the browser, shows the empty-grid text and leaves the
        // folder with no files.
        assertTrue(browser.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_photo).getVisibility());
        assertEquals(0, folder.getRoot().list().length);
    }

    @Test
    public void deleteKeepsAnotherGridsMarks() throws Exception {
        // A second grid over the same media; its child 3 is a.png, which the long press marks.
        MainActivity other = TestMedia.startMain(null);
        RecyclerView grid = other.findViewById(R.id.recycle_view);
        grid.getChildAt(3).findViewById(R.id.image).performLongClick();
        ImageBrowseActivity browser = open(0);
        // b.mp4 is deleted from the browser while a.png is still marked in the other grid.
        longPress(currentPage(browser)).findViewById(R.id.iv_ok).performClick();
        TestMedia.idle();
        assertEquals(Arrays.asList("c.png", "a.png"), TestMedia.names(other, "photos"));

        // The other grid's delete still finds a.png marked after its list changed, so a.png goes.
        // The delete runs off the main thread, so the test waits for the file to vanish.
        other.findViewById(R.id.tv_delete).performClick();
        File a = new File(folder.getRoot(), "a.png");
        TestMedia.waitFor(() -> !a.exists());
        TestMedia.idle();
        assertEquals(Arrays.asList("c.png"), TestMedia.names(other, "photos"));
    }
}
