package com.evletix.album;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every chainable call returns GlideRequestOptions. Each typed wrapper calls the parent through
 * super and casts, and each parent override forwards to its wrapper. A cast succeeds only if the
 * parent returns this object or one of the same class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {


    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    public GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.d();
    }

    public GlideRequestOptions withoutTransform() {
        return (GlideRequestOptions) super.e();
    }

    public GlideRequestOptions withoutOverride() {
        return (GlideRequestOptions) super.f();
    }


    public GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.g();
    }

    /**
     * @see RequestOptions#h()
     */
    public GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.h();
    }

    /**
     * @see RequestOptions#i()
     */
    public GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.i();
    }

    /**
     * Wrappers must keep calling super. Calling the override instead would bounce between the two
     * methods forever.
     */
    public GlideRequestOptions withThumbnail(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    public GlideRequestOptions withSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Passes the priority to the parent unchanged.
     */
    public GlideRequestOptions withPlaceholder(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    public GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public GlideRequestOptions withTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public GlideRequestOptions signature(g key) {
        return (GlideRequestOptions) super.b(key);
    }

    public GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }


    public GlideRequestOptions useAnimation(boolean animate) {
        return (GlideRequestOptions) super.a(animate);
    }

    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    /**
     * clone() and a() both go through cloneOptions(), so copies keep this class.
     */
    @Override
    public Object clone() {
        return cloneOptions();
    }

    @Override
    public RequestOptions a() {
        return cloneOptions();
    }

    /**
     * These overrides let calls made through a plain RequestOptions reference still return this
     * class.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return withThumbnail(sizeMultiplier);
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
        return withPlaceholder(priority);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions a(Transformation<Bitmap> transformation) {
        return withTransform(transformation);
    }

    @Override
    public RequestOptions a(boolean animate) {
        return useAnimation(animate);
    }

    @Override
    public RequestOptions b(g key) {
        return signature(key);
    }

    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return decodeType(resourceClass);
    }

    @Override
    public RequestOptions b(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public RequestOptions d() {
        return withoutAnimation();
    }

    @Override
    public RequestOptions e() {
        return withoutTransform();
    }

    @Override
    public RequestOptions f() {
        return withoutOverride();
    }

    @Override
    public RequestOptions g() {
        return withCenterCrop();
    }

    @Override
    public RequestOptions h() {
        return withFitCenter();
    }

    @Override
    public RequestOptions i() {
        return withCircleCrop();
    }
}
