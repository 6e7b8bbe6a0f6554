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
            Lifecycle requestTracker,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Plain RequestOptions are copied into a GlideRequestOptions, so the stored options always
        // have the typed subclass.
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
        // Builders are created here as GlideRequestBuilder. The casts in load(), f() and g() hold
        // only when the parent obtains its builders through as().
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * @see RequestManager#f()
     */
    @Override
    public GlideRequestBuilder<Bitmap> f() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    /**
     * @see RequestManager#g()
     */
    @Override
    public GlideRequestBuilder<Drawable> g() {
        return (GlideRequestBuilder<Drawable>) super.g();
    }
}
