/*
 * Shows the device's images and videos in a two-column grid under a full-width title row, newest
 * first, and lets the user open, pick or delete them. onCreate reads a pick intent, builds the
 * views and then checks permission. loadMedia then queries MediaStore on a worker thread and swaps
 * the list in on the main thread. photos, selected and selectMode are shared by the adapter
 * bindings, the button clicks, the handler and the EventBus listener. Deletes run in DeleteTask on
 * a single-thread executor, which first has the handler update the list on the main thread. A
 * ChangeNotice event deletes a single item by index.
 */
package com.evletix.album;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.album.event.ChangeNotice;
import com.evletix.album.event.DimensionConverter;
import com.evletix.album.view.PhotoImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends Activity implements View.OnClickListener {


    private RecyclerView recyclerView;
    private PhotoAdapter adapter;
    /**
     * Set on the main thread once loadMedia() has filled it in the background, and null until
     * then. Adapter position p shows photos[p - 1].
     */
    private ArrayList<MediaItem> photos;
    private TextView emptyView, selectAllView;
    /**
     * Coordinates of the last down and up touches, compared in dispatchTouchEvent to detect a
     * swipe.
     */
    private float downX = 0.0f;
    private float upX = 0.0f;
    private float downY = 0.0f;
    private float upY = 0.0f;

    /**
     * Items marked in select mode. MediaItem does not override equals, so contains, remove and
     * removeAll on this list match the very same objects held in photos.
     */
    private ArrayList<MediaItem> selected = new ArrayList<>();
    /**
     * Set in onCreate when the launching intent is ACTION_PICK. A tap then offers the item to
     * return instead of opening the browser.
     */
    private boolean pickMode = false;
    private boolean includeVideos = true;

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Turned on by a long press and off by cancel or a finished delete. It decides whether taps
     * toggle marks and whether check icons show.
     */
    private boolean selectMode = false;
    private LinearLayout selectLayout;

    private Dialog pickDialog;
    /**
     * Created on the first delete tap and shut down in onDestroy. Its single thread runs
     * DeleteTasks one at a time in tap order.
     */
    private ExecutorService executor;

    /**
     * Built on the thread that constructs the activity, the main thread, so background work can
     * post UI updates here. Message 0 is sent by DeleteTask with the items to take out of photos.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // removeAll compares with equals, which for MediaItem is identity, so only the
                // exact objects snapshotted by DeleteTask leave photos.
                photos.removeAll((ArrayList<MediaItem>) msg.obj);
                // Leaves select mode entirely, as the cancel button does, and shows the empty text
                // if nothing remains.
                clearSelection();
                selectLayout.setVisibility(View.GONE);
                selectMode = false;
                if (photos.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


    private void showPickDialog(final MediaItem item) {
        // At most one pick dialog is open; an earlier one is dismissed before the new one is
        // built.
        dismissPickDialog();
        View view = getLayoutInflater().inflate(R.layout.dialog_pick, null);
        pickDialog = new AlertDialog.Builder(this).create();
        pickDialog.show();
        // The content is set after show(), once the AlertDialog has set up its own content, so
        // this layout replaces it.
        pickDialog.setContentView(view);

        pickDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //去掉背景

        ImageView imageView = view.findViewById(R.id.imageView);

        // Glide loads the file path into the preview, tied to this activity's lifecycle.
        GlideApp.with(this).load(item.getPath()).into(imageView);

        view.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPickDialog();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                // The caller receives the file path as the "path" extra and the content URI as the
                // intent data, with RESULT_OK, and this screen closes.
                intent.putExtra("path", item.getPath());
                intent.setData(item.getUri());

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        view.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPickDialog();
            }
        });

    }


    private void checkStoragePermission() {
        // From Android M on, the storage permission is granted at runtime. When it is missing,
        // loading waits for onRequestPermissionsResult. Older versions and an existing grant load
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int perm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (perm != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                loadMedia();
            }
        } else {
            loadMedia();
        }

    }

    private void initViews() {
        emptyView = findViewById(R.id.tv_no_photo);
        selectLayout = findViewById(R.id.ll_select);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        selectAllView = findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycle_view);
        // Two columns. The span lookup below gives position 0 both spans, making it a full-width
        // header over the photo rows.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(manager);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }

            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int posistion = parent.getChildAdapterPosition(view);
                // the header at position 0 and detached views get no offsets
                if (posistion > 0) {
                    // Photo k sits at position k + 1. An even k is the left column and gets a 5dp
                    // right gap, and an odd k gets a 5dp left gap, so neighbours are 10dp apart
                    // with 10dp below each row. For example, position 3 gives k = 2, the left
                    // column.
                    if ((posistion - 1) % 2 == 0) {
                        outRect.bottom = (int) DimensionConverter.dipToPx(MainActivity.this, 10);
                        outRect.right = (int) DimensionConverter.dipToPx(MainActivity.this, 5);
                    } else {
                        outRect.left = (int) DimensionConverter.dipToPx(MainActivity.this, 5);
                        outRect.bottom = (int) DimensionConverter.dipToPx(MainActivity.this, 10);
                    }
                }


            }
        });
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
    }


    private void loadMedia() {
        // MediaStore queries and file checks run off the main thread. The new list and the view
        // updates go through runOnUiThread, so no layout sees the list while it is filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取图片
                final ArrayList<MediaItem> items = queryImages();
                // includeVideos is read on the worker thread. It is only set in onCreate, before
                // this thread starts.
                if (includeVideos) {
                    ArrayList<MediaItem> videos = queryVideos();
                    items.addAll(videos);
                }

                // Sorts newest first by DATE_MODIFIED. The longs are compared rather than
                // subtracted, so no int overflow can occur. For example, dates 100 and 200 give
                // compare = 1, so 200 comes first. The sort is stable, so on equal dates images
                // stay ahead of videos.
                Collections.sort(items, new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem o1, MediaItem o2) {
                        if (o1.getDateModified() < o2.getDateModified()) {
                            return 1;
                        } else if (o1.getDateModified() > o2.getDateModified()) {
                            return -1;
                        } else
                            return 0;
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced and the adapter notified in the same main-thread
                        // step. The selection is cleared because it may hold items from the old
                        // list.
                        photos = items;
                        if (photos.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            Log.i(TAG, "no photo find");
                        }
                        clearSelection();
                        adapter.notifyDataSetChanged();
                    }
                });


            }
        }).start();

    }

    private void clearSelection() {
        selected.clear();
    }

    /**
     * 获取图片
     */
    public ArrayList<MediaItem> queryImages() {
        ArrayList<MediaItem> photos = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //条件
        String selection = null;
        //条件参数
        String[] selectionArgs = null;
        //排序
        String sortOrder = Images.Thumbnails._ID + " desc";
        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return photos;
            }
            while (cursor.moveToNext()) {
                //获取图片的名称
                int colPath = cursor.getColumnIndexOrThrow(Images.Media.DATA);
                int colId = cursor.getColumnIndexOrThrow(Images.Media._ID);
                int dateModifed = cursor.getColumnIndexOrThrow(Images.Media.DATE_MODIFIED);
                String fileNamecolPath = cursor.getString(colPath);
                //获取图片的id
                int id = cursor.getInt(colId);
                //获取图片uri
                Uri contentUri = Uri.parse(Images.Media.EXTERNAL_CONTENT_URI + "/" + id);


                //获取图片修改时间
                long time = cursor.getLong(dateModifed);
                // Rows whose file no longer exists on disk are skipped, so the grid holds only
                // files present when the query ran.
                if (new File(fileNamecolPath).exists()) {
                    MediaItem item = new MediaItem();
                    item.setMediaType(MediaItem.MEDIA_TYPE_IMAGE);
                    item.setPath(fileNamecolPath);//文件名
                    item.setId(id);
                    item.setDateModified(time);
                    item.setUri(contentUri);
                    photos.add(item);

                    Log.i(TAG, fileNamecolPath);
                }
            }
            cursor.close();
        }
        return photos;
    }


    /**
     * Works like queryImages but reads the video collection with no sort order and marks items as
     * MEDIA_TYPE_VIDEO.
     */
    public ArrayList<MediaItem> queryVideos() {
        ArrayList<MediaItem> photos = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        //条件
        String selection = null;
        //条件参数
        String[] selectionArgs = null;
        //排序
        String sortOrder = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                return photos;
            }
            while (cursor.moveToNext()) {
                //获取视频的名称
                int colPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int colId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int dateModifed = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                String fileNamecolPath = cursor.getString(colPath);
                //获取视频的id
                int id = cursor.getInt(colId);
                //获取视频修改时间
                long time = cursor.getLong(dateModifed);

                Uri contentUri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);
                if (new File(fileNamecolPath).exists()) {
                    MediaItem item = new MediaItem();
                    item.setMediaType(MediaItem.MEDIA_TYPE_VIDEO);
                    item.setPath(fileNamecolPath);//文件名
                    item.setId(id);
                    item.setDateModified(time);
                    item.setUri(contentUri);

                    photos.add(item);

                    Log.i(TAG, fileNamecolPath);
                }

            }
            cursor.close();
        }
        return photos;
    }

    public void dismissPickDialog() {
        if (pickDialog != null && pickDialog.isShowing()) {
            pickDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d(TAG, "dispatchTouchEvent");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // A vertical move over 50 px either way, or a leftward move over 50 px, does nothing.
        // Otherwise a rightward move over 10 px finishes the activity. For example, down (100,300)
        // and up (130,320) give dy 20 and dx +30, so the activity finishes.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();

            Log.d(TAG, "test the x,y");
            // a short horizontal swipe to the right closes the screen
            if (downY - upY > 50 || upY - downY > 50) {
            } else if (downX - upX > 50) {
            } else if (upX - downX > 10) {
                this.finish();
            }
        }
        // The event is always passed on, so taps and scrolls still reach the grid even when a
        // swipe is detected.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                if (executor == null)
                    executor = Executors.newSingleThreadExecutor();
                // DeleteTask snapshots selected in its constructor, here on the main thread, so
                // marks made while it waits are not included.
                executor.execute(new DeleteTask());
                break;

            case R.id.tv_select_all:
                clearSelection(); // each item is held once, so that one tap unmarks it
                for (int i = 0; i < photos.size(); i++) {
                    selected.add(photos.get(i));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // Cancel hides the button bar, leaves select mode and unmarks everything, then
                // rebinds so the check icons disappear.
                selectLayout.setVisibility(View.GONE);
                selectMode = false;
                clearSelection();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Has the main thread take the items out of photos, clear the selection and refresh the grid
     * first, so that no layout sees the list change unannounced, then deletes each file and its
     * MediaStore row matched by path. removeAll matches by identity. The items are those marked
     * when the task is made, on the main thread; marks made later are not deleted.
     */
    private class DeleteTask implements Runnable {
        private final ArrayList<MediaItem> items = new ArrayList<>(selected);

        @Override
        public void run() {
            // The handler gets its own copy, so the main thread's removeAll works on a list this
            // loop is not shrinking.
            handler.obtainMessage(0, new ArrayList<>(items)).sendToTarget();
            // Items are handled head first: the file is deleted, then the MediaStore row in the
            // collection matching the media type.
            while (items.size() > 0) {
                MediaItem mediaItem = items.get(0);
                File file = new File(mediaItem.getPath());
                file.delete();
                //通知媒体库更新
                if (mediaItem.getMediaType() == MediaItem.MEDIA_TYPE_IMAGE) {
                    // The row is matched by its DATA column equal to the file path, not by id.
                    // Items that are not images go to the video collection.
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=?", new String[]{mediaItem.getPath()});
                } else {
                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DATA + "=?", new String[]{mediaItem.getPath()});
                }
                if (items.size() > 0) {
                    items.remove(0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && Intent.ACTION_PICK.equals(intent.getAction())) {
            String type = intent.getType();
            if ("image/*".equals(type)) {
                includeVideos = false;
            }
            pickMode = true;
        }
        setContentView(R.layout.activity_main);
        // Views exist before checkStoragePermission, since loadMedia may post updates to emptyView
        // and the adapter.
        initViews();
        checkStoragePermission();
        // Registered for ChangeNotice events until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dismissPickDialog();
        // Deletes already queued still run; the worker thread ends after them.
        if (executor != null)
            executor.shutdown();
    }

    @Subscribe
    public void onEvent(ChangeNotice notice) {
        if (notice.getType().equals(ChangeNotice.ChangeType.UPDATE)) {
            // The position is an index into photos, the same numbering as the "position"
            // extra sent to ImageBrowseActivity. It must lie from 0 to photos.size() - 1.
            int position = notice.getPosition();

            // A plain @Subscribe uses EventBus's posting mode, so this delete and the view updates
            // below run on the thread that posted the notice.
            MediaItem mediaItem = photos.get(position);
            File file = new File(mediaItem.getPath());
            file.delete();
            //通知媒体库更新
            if (mediaItem.getMediaType() == MediaItem.MEDIA_TYPE_IMAGE) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{mediaItem.getPath()});
            } else {
                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{mediaItem.getPath()});
            }

            // The item is removed by index from photos and by identity from the selection.
            photos.remove(position);
            if (selected.size() > 0) {
                selected.remove(mediaItem);
            }
            if (photos.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is checked in turn: a denial ends the process with status 1, and a grant
        // starts a load. Only one permission is requested above, so this means one exit or one
        // load.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                System.exit(1);
            } else {
                loadMedia();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds the visible cells when the screen returns to the foreground, for example from
        // ImageBrowseActivity.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            // One extra row for the header, so the title shows even before photos is loaded or
            // when it is empty.
            if (photos != null)
                return photos.size() + 1;
            else
                return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the header and 1 is a photo cell; onCreateViewHolder builds the
            // holder by this type.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // recycle_item is inflated for both types, but the header discards it and uses a
            // TextView showing the app name.
            View view = MainActivity.this.getLayoutInflater().inflate(R.layout.recycle_item, parent, false);

            if (viewType == 1) {
                return new PhotoViewHolder(view);
            } else {
                TextView textView = new TextView(MainActivity.this);
                textView.setText(R.string.app_name);
                textView.setTextColor(MainActivity.this.getResources().getColor(R.color.colorWhite));
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 0, 0, 0);
                textView.setTextSize(30);
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract and the
                // header needs no fields.
                return new RecyclerView.ViewHolder(textView) {
                };
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0)
                return;
            // Index into photos, captured as final for the listeners below.
            final int posistion = position - 1;
            final MediaItem item = photos.get(posistion);
            final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

            if (item.getMediaType() == MediaItem.MEDIA_TYPE_IMAGE) {
                viewHolder.videoIcon.setVisibility(View.GONE);
            } else {
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            }

            // applyDefaultOptions() center-crops the image into the cell. Glide's into() on a
            // recycled view replaces the load it held before.
            GlideApp.with(MainActivity.this).load(item.getPath()).applyDefaultOptions().into(viewHolder.image);

            // Check icons show only in select mode, in the pressed state for marked items.
            if (selectMode) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                if (selected.contains(item)) {
                    viewHolder.checkIcon.setBackgroundResource(R.mipmap.checkbox_press);
                } else {
                    viewHolder.checkIcon.setBackgroundResource(R.color.color2);
                }
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a recycled cell always acts on its current
            // item.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode a tap toggles the mark and updates only this cell's icon,
                    // without a rebind.
                    if (selectMode) {
                        if (selected.contains(item)) {
                            viewHolder.checkIcon.setBackgroundResource(R.color.color2);
                            selected.remove(item);
                        } else {
                            viewHolder.checkIcon.setBackgroundResource(R.mipmap.checkbox_press);
                            selected.add(item);
                        }
                    } else {
                        if (pickMode) {
                            showPickDialog(item);
                        } else {
                            Intent intent = new Intent(MainActivity.this, ImageBrowseActivity.class);
                            intent.putExtra("position", posistion);
                            MainActivity.this.startActivity(intent);
                        }
                    }

                }
            });

            viewHolder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press enters select mode, marks the item and rebinds every cell so
                    // the check icons appear.
                    selectMode = true;
                    selectLayout.setVisibility(View.VISIBLE);
                    MainActivity.this.selected.add(item);
                    MainActivity.this.adapter.notifyDataSetChanged();
                    return true;
                }
            });
        }
    }

    /**
     * Holds the thumbnail, the video badge shown for non-image items, and the check icon used in
     * select mode.
     */
    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        private PhotoImageView image, checkIcon;
        private ImageView videoIcon;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            videoIcon = itemView.findViewById(R.id.iv_video);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

}
