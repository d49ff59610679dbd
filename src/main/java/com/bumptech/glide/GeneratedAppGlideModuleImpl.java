/*
 * Hands Glide's start-up calls to one SvgGlideModule instance held by this class. Options and
 * component registration are passed to it unchanged, the manifest-parsing answer comes from its
 * svgModule field, and no module class is excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import unnamed.SvgGlideModule;

/**
 * The class Glide looks up by this name when it starts (what Glide's annotation processor would
 * generate): it hands Glide's calls to the app's module, unnamed.SvgGlideModule.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Made once per instance, so applyOptions and registerComponents both act on the same module
     * object and share its state.
     */
    private final SvgGlideModule appGlideModule = new SvgGlideModule();

    /**
     * Glide builds this class by reflection with a Context argument, so this signature has to
     * stay, even with an empty body.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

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
        // The answer comes from the module's svgModule field rather than from the module itself.
        return appGlideModule.svgModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class Glide finds is filtered out.
        return Collections.emptySet();
    }
}
