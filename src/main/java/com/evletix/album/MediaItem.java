/*
 * Serializable record of one media file found through MediaStore: its file path, content URI, row
 * id, modification time and whether it is an image or a video. MainActivity fills it during
 * queries. Items are compared by reference, since equals is not overridden.
 */
package com.evletix.album;

import android.net.Uri;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public static final int MEDIA_TYPE_IMAGE=0;
    public static final int MEDIA_TYPE_VIDEO=1;

    private long dateModified;



    private String path;
    private int mediaType;
    private int id;

    private Uri uri;


    public Uri getUri() {
        return uri;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getDateModified() {
        return dateModified;
    }

    public int getMediaType() {
        return mediaType;
    }

}
