/*
 * Launches the activity named by the package manager's launch intent and answers the permission
 * prompt the way a user tapping Allow would. It then waits until the grid has listed the media and
 * every image cell holds a drawable. Next it prints the header, the empty-grid text if shown and
 * one line per listed item. Last, it draws the whole window into a bitmap saved at the path in
 * -Dstart.png. Both system properties have to be set, because a missing one hands null to the File
 * constructor, which throws NullPointerException.
 */
package com.evletix.album;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The start, not a test: runs the app as a user does, in Robolectric, over the media provider
 * stand-in made on the folder -Dmedia.folder names, grants the storage permission at the prompt,
 * then prints what the screen shows and writes a PNG of it. Only -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must run before the activity is built, so the first media query already sees this
        // folder.
        TestMedia.serve(new File(System.getProperty("media.folder")));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the manifest's launch intent; the cast below throws
        // ClassCastException if it is not MainActivity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        // Null when no permission was asked for; the flow then goes straight to waiting for the
        // grid.
        if (prompt != null) {
            System.out.println("prompt: " + Arrays.toString(prompt.requestedPermissions) + " -> granted");
            // Granted on the application first, so permission checks made inside the callback
            // below succeed.
            shadowOf(app).grantPermissions(prompt.requestedPermissions);
            // One GRANTED result per requested permission, in the same order.
            int[] results = new int[prompt.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, results);
        }
        List<MediaItem> items = TestMedia.waitForGrid(activity);
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        TestMedia.waitFor(() -> {
            // Starts at 1 because child 0 is the header. A video cell counts as ready at once, an
            // image cell only once its ImageView holds a drawable.
            for (int i = 1; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (cell.findViewById(R.id.iv_video).getVisibility() != View.VISIBLE
                        && ((ImageView) cell.findViewById(R.id.image)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });

        System.out.println("header: " + ((TextView) grid.getChildAt(0)).getText());
        View empty = activity.findViewById(R.id.tv_no_photo);
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("text: " + ((TextView) empty).getText());
        }
        // Numbers start at 1 to match grid positions, where 0 is the header.
        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            System.out.println("cell " + (i + 1) + ": " + item.getPath() + " ("
                    + (item.getMediaType() == MediaItem.MEDIA_TYPE_VIDEO ? "video" : "image") + ")");
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out window; a zero width or height would make createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }
}
