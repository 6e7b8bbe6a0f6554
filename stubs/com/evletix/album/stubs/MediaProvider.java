package com.evletix.album.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media provider (authority "media"), which Robolectric lacks. Made
 * over one folder, it lists that folder's images and videos, told apart by file extension, as
 * rows of content://media/external/images/media and content://media/external/video/media
 * (_id; _data, the file's path; date_modified, the file's time in seconds) in an in-memory SQLite
 * database, and answers query and delete on them. Register it with
 * ContentProviderController.of(new MediaProvider(folder)).create("media").
 */
public class MediaProvider extends ContentProvider {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private final File folder;
    private SQLiteDatabase db;

    public MediaProvider(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table
                    + " (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER)");
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return true;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String table = IMAGES.contains(extension) ? "images" : VIDEOS.contains(extension) ? "video" : null;
            if (file.isFile() && name.contains(".") && table != null) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("date_modified", file.lastModified() / 1000);
                db.insert(table, null, values);
            }
        }
        return true;
    }

    /** The table that an uri such as content://media/external/images/media names. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri in this stub, unlike the Android media provider, which answers
        // with the MIME type of the image or video rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting always throws in this stub, unlike the Android media provider, which adds a
        // row and returns its uri; update below throws the same way.
        throw new UnsupportedOperationException("the album only reads and deletes media");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the album only reads and deletes media");
    }
}
