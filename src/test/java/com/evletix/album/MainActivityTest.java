package com.evletix.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithHeaderAndEmptyGridText() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View empty = activity.findViewById(R.id.tv_no_photo);
        for (int i = 0; i < 200 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        assertEquals(1, grid.getChildCount());
        assertEquals("Album", ((TextView) grid.getChildAt(0)).getText().toString());
    }
}
