package com.evletix.album;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * The apply, load and clone() overrides forward to typed wrappers that call super. This keeps the
 * chain typed without looping.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        return copy();
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }


    public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
        // If getMutableOptions() already returns a GlideRequestOptions, that object gets
        // withCenterCrop(). Otherwise the options in requestOptions are first copied into a new
        // GlideRequestOptions. The result is stored back in requestOptions, and the builder is
        // returned for chaining.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? (GlideRequestOptions) getMutableOptions() : new GlideRequestOptions()
                .applyOptions(requestOptions))
                .withCenterCrop();
        return this;
    }

    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

}
