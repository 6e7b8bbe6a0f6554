/*
 * Runs MainActivity under Robolectric against three media files and checks the grid and its modes.
 * These cover ordering, leaving out files gone from disk, the storage permission request, opening
 * the browser, pick mode returning one image, select-mode marks and delete. Grid positions count
 * the header as 0, so cell 1 is the newest item. Tests that need listed media call TestMedia.serve
 * before starting the activity; without it the grid stays empty. The delete tests watch provider
 * rows rather than the list, and one test replaces the activity's executor to control when the
 * removal runs.
 */
package com.evletix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The files behind the three rows, checked on disk after deletes and compared with the pick
     * result.
     */
    private File a;
    private File b;
    private File c;

    /** Two images and a video; newest first they are b.mp4, c.png, a.png. */
    @Before
    public void media() throws Exception {
        a = TestMedia.media(folder.getRoot(), "a.png", Color.RED, 100);
        b = TestMedia.media(folder.getRoot(), "b.mp4", Color.GREEN, 300);
        c = TestMedia.media(folder.getRoot(), "c.png", Color.BLUE, 200);
    }

    /**
     * position is a RecyclerView child index with the header included, so it equals the grid
     * position while every cell is on screen.
     */
    private static View cell(MainActivity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        return grid.getChildAt(position).findViewById(id);
    }

    private static boolean marked(MainActivity activity, int position) {
        View check = cell(activity, position, R.id.iv_check);
        // Both are required: the check view shown and a bitmap background set on it.
        return check.getVisibility() == View.VISIBLE && check.getBackground() instanceof BitmapDrawable;
    }

    @Test
    public void startsWithHeaderAndEmptyGridText() throws Exception {
        // Under Robolectric, the application class comes from the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Started without serve, so nothing is listed and the grid holds only the header child.
        MainActivity activity = TestMedia.startMain(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_photo).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        assertEquals(1, grid.getChildCount());
        assertEquals("Album", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void gridListsNewestFirstAndLeavesOutGoneFiles() throws Exception {
        // The file gets a provider row when served and is then deleted, so the query still returns
        // it but the grid must leave it out.
        File gone = TestMedia.media(folder.getRoot(), "gone.png", Color.BLACK, 400);
        TestMedia.serve(folder.getRoot());
        assertTrue(gone.delete());
        MainActivity activity = TestMedia.startMain(null);
        assertEquals(Arrays.asList("b.mp4", "c.png", "a.png"), TestMedia.names(activity, "photos"));
        // Cell 1 is b.mp4 and shows the video mark; cell 2 is c.png and does not.
        assertEquals(View.VISIBLE, cell(activity, 1, R.id.iv_video).getVisibility());
        assertEquals(View.GONE, cell(activity, 2, R.id.iv_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_photo).getVisibility());
    }

    @Test
    public void asksForStoragePermissionAndLoadsOnceGranted() throws Exception {
        TestMedia.serve(folder.getRoot());
        // A plain setup, unlike startMain, so the permission prompt stays unanswered.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Gives any background load time to finish, so a null photos field shows nothing was
        // loaded before the grant.
        Thread.sleep(100);
        TestMedia.idle();
        assertNull(ReflectionHelpers.getField(activity, "photos"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One result for the one permission asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestMedia.waitForGrid(activity);
        assertEquals(Arrays.asList("b.mp4", "c.png", "a.png"), TestMedia.names(activity, "photos"));
    }

    @Test
    public void tapOpensTheBrowserAtTheCellsIndex() throws Exception {
        TestMedia.serve(folder.getRoot());
        MainActivity activity = TestMedia.startMain(null);
        // Cell 2 is c.png, which is index 1 in photos once the header is left out.
        cell(activity, 2, R.id.image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void pickModeReturnsTheConfirmedImage() throws Exception {
        TestMedia.serve(folder.getRoot());
        // An image pick lists only the two images, c.png then a.png.
        MainActivity activity = TestMedia.startMain(new Intent(Intent.ACTION_PICK).setType("image/*"));
        assertEquals(Arrays.asList("c.png", "a.png"), TestMedia.names(activity, "photos"));

        // Cell 2 in this list is a.png; its tap opens a confirm dialog.
        cell(activity, 2, R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancle).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        cell(activity, 2, R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ok).performClick();
        assertTrue(activity.isFinishing());
        // a.png's path comes back as an extra and its content URI as the data.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(a.getPath(), result.getStringExtra("path"));
        assertEquals("content://media/external/images/media/1", result.getData().toString());

        MainActivity any = TestMedia.startMain(new Intent(Intent.ACTION_PICK).setType("video/*"));
        assertEquals(Arrays.asList("b.mp4", "c.png", "a.png"), TestMedia.names(any, "photos"));
    }

    @Test
    public void selectModeMarksCells() throws Exception {
        TestMedia.serve(folder.getRoot());
        MainActivity activity = TestMedia.startMain(null);
        View bar = activity.findViewById(R.id.ll_select);
        assertEquals(View.GONE, cell(activity, 1, R.id.iv_check).getVisibility());

        // A long press enters select mode, shows the bar and marks only the pressed cell.
        cell(activity, 1, R.id.image).performLongClick();
        TestMedia.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(marked(activity, 1));
        assertFalse(marked(activity, 2));

        // In select mode a tap toggles a mark: cell 2 becomes marked and cell 1 unmarked.
        cell(activity, 2, R.id.image).performClick();
        cell(activity, 1, R.id.image).performClick();
        assertFalse(marked(activity, 1));
        assertTrue(marked(activity, 2));

        activity.findViewById(R.id.tv_select_all).performClick();
        TestMedia.idle();
        assertTrue(marked(activity, 1) && marked(activity, 2) && marked(activity, 3));

        // Cancel leaves select mode and clears every mark, so the next long press starts with only
        // cell 3 marked.
        activity.findViewById(R.id.tv_cancel).performClick();
        TestMedia.idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, cell(activity, 1, R.id.iv_check).getVisibility());
        cell(activity, 3, R.id.image).performLongClick();
        TestMedia.idle();
        assertFalse(marked(activity, 1) || marked(activity, 2));
        assertTrue(marked(activity, 3));
    }

    /**
     * Counts the rows the provider returns for images and for video together.
     */
    private static int rows(Activity activity) {
        int rows = 0;
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                rows += cursor.getCount();
            }
        }
        return rows;
    }

    @Test
    public void deleteRemovesTheMarkedMedia() throws Exception {
        TestMedia.serve(folder.getRoot());
        MainActivity activity = TestMedia.startMain(null);
        View bar = activity.findViewById(R.id.ll_select);
        // b is marked by the long press, then again by Select all, and unmarked by the tap.
        cell(activity, 1, R.id.image).performLongClick();
        activity.findViewById(R.id.tv_select_all).performClick();
        TestMedia.idle();
        cell(activity, 1, R.id.image).performClick();
        // Only a.png and c.png are marked, so b.mp4 stays.
        activity.findViewById(R.id.tv_delete).performClick();
        // The delete finishes off the main thread, so the test polls the provider before idling
        // the main looper for the grid update.
        TestMedia.waitFor(() -> rows(activity) == 1);
        TestMedia.idle();
        assertEquals(Arrays.asList("b.mp4"), TestMedia.names(activity, "photos"));
        assertTrue(b.exists());
        assertFalse(a.exists() || c.exists());
        assertEquals(View.GONE, bar.getVisibility());
        // The header plus the one cell left.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildCount());

        cell(activity, 1, R.id.image).performLongClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Deleting the last item leaves no rows and brings back the empty-grid text.
        TestMedia.waitFor(() -> rows(activity) == 0);
        TestMedia.idle();
        assertFalse(b.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_photo).getVisibility());
    }

    @Test
    public void deleteTakesWhatIsMarkedAtTheTap() throws Exception {
        TestMedia.serve(folder.getRoot());
        MainActivity activity = TestMedia.startMain(null);
        // The delete runs only once c has been marked after the tap.
        CountDownLatch marked = new CountDownLatch(1);
        // The first task blocks on the latch, and a single thread runs tasks in order, so the
        // delete queued by the tap cannot start until countDown.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                marked.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // Replaces the activity's executor field so the test decides when the delete runs.
        ReflectionHelpers.setField(activity, "executor", executor);
        cell(activity, 3, R.id.image).performLongClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Marks c.png after the delete tap but before the delete runs; the assertions below show
        // that mark is not taken.
        cell(activity, 2, R.id.image).performClick();
        marked.countDown();
        // An empty task on the same single thread returns only after the delete queued before it
        // has run.
        executor.submit(() -> { }).get();
        TestMedia.idle();
        assertFalse(a.exists());
        assertTrue(c.exists());
        assertEquals(Arrays.asList("b.mp4", "c.png"), TestMedia.names(activity, "photos"));

        // c's late mark went with the select mode: the next delete leaves it.
        cell(activity, 1, R.id.image).performLongClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Waits for this delete the same way; only b.mp4 was marked, so c.png stays.
        executor.submit(() -> { }).get();
        assertFalse(b.exists());
        assertTrue(c.exists());
    }

    /**
     * Each call starts a new activity and sends one down and one up 100 ms apart, with no moves
     * between, then reports whether the activity started finishing.
     */
    private static boolean swipeCloses(float fromX, float fromY, float toX, float toY) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        return activity.isFinishing();
    }

    @Test
    public void shortSwipeRightCloses() {
        // Right by 40 and down by 30 closes; straight down by 100 and left by 100 do not.
        assertTrue(swipeCloses(100, 200, 140, 230));
        assertFalse(swipeCloses(100, 200, 100, 300));
        assertFalse(swipeCloses(200, 200, 100, 200));
    }
}
