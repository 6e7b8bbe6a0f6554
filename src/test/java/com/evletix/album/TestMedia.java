/*
 * Helps Robolectric tests of the album: media writes real PNG files with set times, serve exposes
 * a folder through MediaProvider under the "media" authority, and startMain launches MainActivity
 * with the storage permission and blocks until it has loaded. Waiting works by polling: waitFor
 * idles the main looper and sleeps in turns so that background work can post back, and waitForGrid
 * uses it first on the activity's photos field and then on the grid's children. The activity's
 * private fields are read by reflection, so the names "photos" and those passed to names must
 * match its fields. Files made after serve are not listed, as the provider reads the folder once
 * when it is created.
 */
package com.evletix.album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evletix.album.stubs.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Makes media files, serves a folder of them as the media provider, and waits on the app. */
final class TestMedia {

    /** Writes a small PNG of one colour under the given name, modified at the given time in seconds. */
    static File media(File folder, String name, int color, long seconds) throws IOException {
        File file = new File(folder, name);
        // An 8 by 8 ARGB bitmap, filled wholly with the colour by eraseColor.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setLastModified takes milliseconds: 1000 seconds become 1,000,000 ms, and MediaProvider
        // divides by 1000 to get the same 1000 back as date_modified. The assert fails if the file
        // system refuses the time.
        assertTrue(file.setLastModified(seconds * 1000));
        return file;
    }

    /** Starts MainActivity with the storage permission granted and waits for its grid. */
    static MainActivity startMain(Intent intent) throws InterruptedException {
        // Granted before the activity is built, so its whole setup runs with the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup drives the activity through create, start, resume and becoming visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForGrid(activity);
        return activity;
    }

    /**
     * create runs MediaProvider.onCreate, which lists the folder at that moment, so serve must be
     * called after the files are written.
     */
    static void serve(File folder) {
        ContentProviderController.of(new MediaProvider(folder)).create("media");
    }

    /** Waits for MainActivity's load and the grid's layout; returns the list the grid shows. */
    static List<MediaItem> waitForGrid(MainActivity activity) throws InterruptedException {
        // The field stays null until the activity's load has set it.
        waitFor(() -> ReflectionHelpers.getField(activity, "photos") != null);
        List<MediaItem> items = ReflectionHelpers.getField(activity, "photos");
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        // With 3 items, min gives 1, so at least 2 children must be laid out; with no items, min
        // gives 0, so at least 1 child is needed.
        waitFor(() -> grid.getChildCount() > Math.min(items.size(), 1));
        return items;
    }

    /** The file names of the media list that an activity keeps in the given field. */
    static List<String> names(Object activity, String field) {
        List<String> names = new ArrayList<>();
        // A null field makes this loop throw NullPointerException.
        for (MediaItem item : ReflectionHelpers.<List<MediaItem>>getField(activity, field)) {
            names.add(new File(item.getPath()).getName());
        }
        return names;
    }

    /** Runs what the main looper has due now. */
    static void idle() {
        // Runs only tasks due at the current looper time; it does not move the clock ahead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, while the app's background threads work. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about five seconds plus idling; the condition is
        // tested first, so this returns at once if it already holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Tested once more after the loop, so a result reached in the last round still counts.
        assertTrue("timed out", done.getAsBoolean());
    }
}
