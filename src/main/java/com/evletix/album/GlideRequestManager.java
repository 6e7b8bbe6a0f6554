/*
 * Glide request manager that hands out GlideRequestBuilder objects and keeps its default options
 * as GlideRequestOptions. as() is the one place a builder is constructed. load, asBitmap and
 * asDrawable take the parent's result and narrow its type. setRequestOptions converts any options
 * it receives before storing them, so later chains can use the typed methods.
 */
package com.evletix.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // A GlideRequestOptions is stored as given. Any other RequestOptions is merged into a new
        // empty GlideRequestOptions through applyOptions, so the defaults keep their settings but
        // gain this subclass and its typed methods.
        if(!(options instanceof GlideRequestOptions))
        options = new GlideRequestOptions().applyOptions(options);
        super.setRequestOptions(options);
    }


    /**
     * @see RequestManager#load(Object)
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * @see RequestManager#as(Class)
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builders are created here as GlideRequestBuilder. The casts in load(), asBitmap() and
        // asDrawable() hold only when the parent obtains its builders through as().
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * @see RequestManager#asBitmap()
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * @see RequestManager#asDrawable()
     */
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}
