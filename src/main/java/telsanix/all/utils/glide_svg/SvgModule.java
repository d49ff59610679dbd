/*
 * Holds the app's Glide configuration hooks: registration that adds nothing, and manifest parsing
 * switched off.
 */
package telsanix.all.utils.glide_svg;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module (the one Glide loads, through com.bumptech.glide.GeneratedAppGlideModuleImpl
 * and unnamed.SvgGlideModule). Decoding SVG needs an SVG library, which the build does not serve, so
 * it registers no decoder of its own and Glide decodes with its defaults.
 */
@GlideModule
public final class SvgModule extends AppGlideModule {
    /**
     * Adds nothing, so the Registry keeps Glide's default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    // The app declares no Glide modules in its manifest.
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide skips GlideModule entries in the manifest metadata, so a module
        // declared only there is never loaded.
        return false;
    }
}
