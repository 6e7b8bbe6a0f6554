/*
 * Checks that GlideApp hands out the app's own manager, builder and options classes. It also
 * checks that a file path loaded through them reaches an ImageView. A red image is loaded with the
 * default options, and the view's centre pixel is read once Glide has set a drawable.
 */
package com.evletix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideAppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void drawsAFileThroughTheAppsRequestClasses() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File file = TestMedia.media(folder.getRoot(), "red.png", Color.RED, 100);

        GlideRequestManager manager = GlideApp.with(activity);
        GlideRequestBuilder<Drawable> builder = manager.load(file.getPath()).applyDefaultOptions();
        // requestOptions is a private field of Glide's request builder, read reflectively; if that
        // field is renamed, getField fails.
        RequestOptions options = ReflectionHelpers.getField(builder, "requestOptions");
        assertTrue(options instanceof GlideRequestOptions);
        // The default options must put a CenterCrop transformation on Bitmap loads.
        assertTrue(options.getTransformations().get(Bitmap.class) instanceof CenterCrop);

        final ImageView view = new ImageView(activity);
        // Fixed 20 by 20 layout params give Glide a target size without waiting for layout. Pixel
        // (10, 10) is the centre, which stays red whatever the crop.
        view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        builder.into(view);
        TestMedia.waitFor(() -> view.getDrawable() != null);
        assertEquals(Color.RED, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10));
    }
}
