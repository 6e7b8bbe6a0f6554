/*
 * Full-screen pager over every external MediaStore image and video whose file still exists, sorted
 * newest-modified first, opening at the launch intent's "position" index. onCreate builds the
 * pager and adapter first, then loadMedia merges both queries, sorts them into mediaList and
 * refreshes the adapter. The adapter makes a zoomable PhotoView page for each image and a
 * thumbnail page with a play control for each video. A long press opens a delete dialog that
 * removes the current entry, rebuilds the pages and posts a ChangeNotice on the default EventBus;
 * the activity closes once the list is empty.
 */
package com.evletix.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evletix.album.event.ChangeNotice;
import com.evletix.album.view.HackyViewPager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览预览界面
 */
public class ImageBrowseActivity extends Activity {
    /**
     * Adapter and pager are created in initViews; loadMedia and the delete dialog call into both,
     * so initViews must run first.
     */
    private ImagePagerAdapter pagerAdapter;
    private HackyViewPager viewPager;
    /**
     * Media list built by loadMedia, read by the adapter by index and shrunk by the delete dialog;
     * its indices match the pager's page positions.
     */
    private ArrayList<MediaItem> mediaList;
    private TextView tipView;
    private Dialog dialog;
    /**
     * Starts as the intent's index, then is overwritten with the current page when playing or
     * deleting.
     */
    private int position;
    /**
     * Message what 1, sent with a 3000 ms delay from onCreate, hides the tip view; any other
     * message is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
            }
        }
    };


    private void initViews() {
        tipView = findViewById(R.id.tv_tip);
        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On each page change, every current PhotoView child gets a fresh PhotoViewAttacher with
            // the delete long-press and FIT_CENTER.
            @Override
            public void onPageSelected(int position) {
                // Loops over every child the pager currently holds, including kept offscreen
                // neighbours, not only the selected page; video pages fail the instanceof check
                // and are left alone.
                final int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View childAt = viewPager.getChildAt(i);
                    if (childAt != null) {
                        try {
                            if (childAt instanceof PhotoView) {
                                PhotoView iv = (PhotoView) childAt;
                                final PhotoViewAttacher attacher = new PhotoViewAttacher(iv);
                                attacher.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        showDeleteDialog();
                                        return false;
                                    }
                                });
                                // Keeps the image fitted inside the page after the new attacher is
                                // attached.
                                attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        } catch (Exception e) {
                            // A failure on one child is printed and the loop continues with the
                            // remaining children.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Reads the page shown now rather than the launch index, so the video played matches the
        // page the user swiped to.
        position = viewPager.getCurrentItem();
        MediaItem item = mediaList.get(position);
        Intent it = new Intent(Intent.ACTION_VIEW);
        File file = new File(item.getPath());
        it.putExtra(Intent.EXTRA_TITLE, file.getName());
        Uri uri = item.getUri();
        Log.i("album", " uri =" + uri);
        it.setDataAndType(uri, "video/*");
        try {
            // If no app handles the intent, startActivity throws and the catch shows the no_video
            // toast instead of crashing.
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ImageBrowseActivity.this,
                    getString(R.string.no_video), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Zero pages until loadMedia has set mediaList.
            return mediaList != null ? mediaList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE，刷新时重建所有页面
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes mediaList directly, so the list must not change without a
            // following notifyDataSetChanged.
            final MediaItem item = mediaList.get(position);
            View view;
            // Images get a zoomable PhotoView filling the page; any other media type gets the
            // inflated video layout.
            if (item.getMediaType() == MediaItem.MEDIA_TYPE_IMAGE) {
                view = new PhotoView(ImageBrowseActivity.this);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                ((PhotoView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The attacher adds pinch zoom and carries the long-press listener; returning
                // false reports the long press as not consumed.
                PhotoViewAttacher attacher = new PhotoViewAttacher((PhotoView) view);
                attacher.update();
                attacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog();
                        return false;
                    }
                });

                // Glide loads the file path asynchronously into the view, tied to this activity's
                // lifecycle.
                GlideApp.with(ImageBrowseActivity.this)
                        .load(item.getPath())
                        .into((PhotoView) view);
            } else {
                view = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
                ImageView imageView = view.findViewById(R.id.image);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog();
                        return false;
                    }
                });
                view.findViewById(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo();
                    }
                });
                // Glide is given the video's file path, so the page shows a still frame decoded
                // from the video itself.
                GlideApp.with(ImageBrowseActivity.this).load(item.getPath()).into(imageView);
            }
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity and destroyItem casts it back to View.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 加载所有媒体
     */
    private void loadMedia() {
        // Images come first and videos are appended, then one sort orders them together.
        mediaList = loadImages();
        ArrayList<MediaItem> videos = loadVideos();
        mediaList.addAll(videos);
        // Sorts by dateModified descending: for dates 100 and 200, compareItems(100, 200) returns
        // 1, so the 200 item goes first. Equal dates return 0 and, because Collections.sort is
        // stable, keep their loaded order, images before videos.
        Collections.sort(mediaList, new Comparator() {
            public int compare(Object obj, Object obj1) {
                return compareItems((MediaItem) obj, (MediaItem) obj1);
            }

            public int compareItems(MediaItem item1, MediaItem item2) {
                if (item1.getDateModified() < item2.getDateModified())
                    return 1;
                return item1.getDateModified() <= item2.getDateModified() ? 0 : -1;
            }
        });
        // Must follow the sort so the pages are rebuilt from the final order; setCurrentItem then
        // jumps to the launch index, which the pager clamps into range.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }

    /**
     * 删除确认Dialog
     */
    private void showDeleteDialog() {
        // Closes any dialog still open, so at most one delete dialog is shown and the dialog field
        // refers to the newest one.
        dismissDialog();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView so the custom layout replaces the content the
        // AlertDialog installs while being shown; the transparent background then lets the layout
        // draw its own.
        dialog.show();
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Takes the page shown when OK is tapped; the bound check skips the removal if
                // that index is past the list's end.
                position = viewPager.getCurrentItem();
                if (position < mediaList.size()) {
                    // Removing from mediaList and then notifying, with getItemPosition returning
                    // POSITION_NONE, makes the pager rebuild its pages so later items shift down
                    // one index.
                    mediaList.remove(position);
                    pagerAdapter.notifyDataSetChanged();
                    // Subscribers receive an UPDATE notice carrying the removed index.
                    EventBus.getDefault().post(
                            new ChangeNotice(ChangeNotice.ChangeType.UPDATE, position));
                    // With nothing left to show, the activity closes.
                    if (mediaList.size() == 0)
                        finish();
                }
            }
        });
        contentView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * 加载图片
     */
    public ArrayList<MediaItem> loadImages() {
        ArrayList<MediaItem> images = new ArrayList<MediaItem>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Queries all columns, newest _id first; this order is later replaced by the date sort in
        // loadMedia.
        Cursor cursor = getContentResolver().query(uri, null, null, null, "_id desc");
        // A null cursor returns the empty list at once; a cursor with no rows is closed before
        // returning it.
        if (cursor == null) {
            return images;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            return images;
        }
        while (cursor.moveToNext()) {
            int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            String path = cursor.getString(dataIdx);
            int id = cursor.getInt(idIdx);
            // The item's content URI is built from the row id.
            Uri contentUri = Uri.parse("content://media/external/images/media/" + id);
            // DATE_MODIFIED is in seconds since the epoch and is the sort key used by loadMedia.
            long dateModified = cursor.getLong(dateIdx);
            File file = new File(path);
            // Rows whose file is no longer on disk are skipped, so the list can be shorter than
            // the cursor's row count.
            if (file.exists()) {
                MediaItem item = new MediaItem();
                item.setMediaType(MediaItem.MEDIA_TYPE_IMAGE);
                item.setPath(path);
                item.setId(id);
                item.setUri(contentUri);
                item.setDateModified(dateModified);
                images.add(item);
            }
        }
        cursor.close();
        return images;
    }

    /**
     * 加载视频
     */
    public ArrayList<MediaItem> loadVideos() {
        ArrayList<MediaItem> videos = new ArrayList<MediaItem>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // No sort order is requested, since loadMedia sorts the combined list anyway.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) return videos;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return videos;
        }
        while (cursor.moveToNext()) {
            int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int idIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int dateIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
            String path = cursor.getString(dataIdx);
            int id = cursor.getInt(idIdx);
            // This content URI is the one playVideo passes to the external player.
            Uri contentUri = Uri.parse("content://media/external/video/media/" + id);
            long dateModified = cursor.getLong(dateIdx);
            File file = new File(path);
            // Same file-existence filter as loadImages.
            if (file.exists()) {
                MediaItem item = new MediaItem();
                item.setMediaType(MediaItem.MEDIA_TYPE_VIDEO);
                item.setPath(path);
                item.setId(id);
                item.setDateModified(dateModified);
                item.setUri(contentUri);
                videos.add(item);
            }
        }
        cursor.close();
        return videos;
    }


    /**
     * Can be called whether or not a dialog was ever created or is still showing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Index into the date-sorted list to open at; 0 when the extra is absent.
            this.position = intent.getIntExtra("position", 0);
        }
        setContentView(R.layout.activity_image_browse);
        // initViews must run before loadMedia, which notifies the adapter and sets the current
        // page.
        initViews();
        loadMedia();
        // Schedules the handler's what-1 message to hide the tip after three seconds.
        handler.sendEmptyMessageDelayed(1, 3000);
        com.c.a.c.a(this, MyApplication.getCallbacks(),
                new com.c.a.d.a().c(false).a(false).b(false).a(0.1f).b(0.4f).a(), null);
        com.b.a.c.a(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        com.b.a.c.b(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open delete dialog so its window is not left attached to a destroyed activity.
        dismissDialog();
    }

}
