/*
 * RequestOptions subclass whose chain methods return GlideRequestOptions, so calls can be chained
 * without casts. Most features come as a pair. A typed method calls the parent method through
 * super and casts the result. An override of the parent's name forwards to that typed method, so
 * calls made through a plain RequestOptions reference still reach it. Only the typed side calls
 * super, so the two halves of a pair never call each other in a loop. The casts assume the parent
 * returns this object or a clone, and clone() keeps copies in this class.
 */
package com.evletix.album;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {


    /**
     * Copies through the parent's clone(), which keeps the runtime class, so the cast holds. The
     * clone() override at the end of the class forwards here.
     */
    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    public GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public GlideRequestOptions withoutTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public GlideRequestOptions withoutHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }


    /**
     * Called by GlideRequestBuilder.applyDefaultOptions() and by the centerCrop() override below,
     * so every center-crop request ends up here.
     */
    public GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * @see RequestOptions#fitCenter()
     */
    public GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * @see RequestOptions#circleCrop()
     */
    public GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * The multiplier is handed to the parent unchanged; this class does no range check of its own.
     */
    public GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    public GlideRequestOptions withSize(int width, int height) {
        // Sets a fixed target width and height through the parent's override(width, height).
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Merges the given options into this one. GlideRequestManager and GlideRequestBuilder call it
     * on a fresh instance to turn options of another class into this one.
     */
    public GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public GlideRequestOptions withPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * Generic so the value type must match the option's type at compile time.
     */
    public <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public GlideRequestOptions withTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * diskCacheStrategy, signature and skipMemoryCache override the parent with this class as the
     * return type, so they need no separate typed method.
     */
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    public GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }


    public GlideRequestOptions withAnimationPool(boolean animate) {
        return (GlideRequestOptions) super.useAnimationPool(animate);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * clone() goes through cloneOptions(), so copies keep this class.
     */
    @Override
    public RequestOptions clone() {
        return cloneOptions();
    }

    /**
     * From here on, the parent's method names are overridden to forward to the typed methods
     * above. A caller holding only a RequestOptions reference still gets a GlideRequestOptions at
     * runtime.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return withSize(width, height);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        return setOption(option, value);
    }

    /**
     * Only Bitmap transformations are routed here, matching withTransform's parameter.
     */
    @Override
    public RequestOptions transform(Transformation<Bitmap> transformation) {
        return withTransform(transformation);
    }

    @Override
    public RequestOptions useAnimationPool(boolean animate) {
        return withAnimationPool(animate);
    }

    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return decodeType(resourceClass);
    }

    @Override
    public RequestOptions dontAnimate() {
        return withoutAnimation();
    }

    @Override
    public RequestOptions dontTransform() {
        return withoutTransform();
    }

    @Override
    public RequestOptions disallowHardwareConfig() {
        return withoutHardwareConfig();
    }

    @Override
    public RequestOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    public RequestOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    public RequestOptions circleCrop() {
        return withCircleCrop();
    }
}
