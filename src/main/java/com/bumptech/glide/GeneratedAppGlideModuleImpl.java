/*
 * Hands Glide's generated-module hooks to one GlideModule that lives as long as this object.
 * Option setup, component registration and the manifest-parsing switch all go straight to that
 * module. No module classes are excluded. Request managers come from an anonymous factory that
 * always builds GlideRequestManager, so every manager Glide hands out has that type.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.evletix.album.GlideModule;
import com.evletix.album.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would write for GlideModule: Glide finds it by name, runs the
 * app's module through it and builds its request managers as GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created with this object and shared by every delegating call below.
     */
    private final GlideModule appGlideModule = new GlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class found elsewhere is left out.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                    RequestManagerTreeNode treeNode, Context context) {
                // Builds a new manager on every call, bound to the lifecycle and tree node that
                // Glide passes for that context.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
