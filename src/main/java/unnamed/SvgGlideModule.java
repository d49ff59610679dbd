/*
 * App-wide Glide module that hands component registration to a wrapped SvgModule.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import telsanix.all.utils.glide_svg.SvgModule;

public final class SvgGlideModule extends AppGlideModule {
    /**
     * One SvgModule per module instance; registerComponents forwards Glide's context, instance and
     * registry to it unchanged.
     */
    public final SvgModule svgModule = new SvgModule();

    // The wrapped module adds no options; only its presence is checked.
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (svgModule == null) {
            throw null;
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        this.svgModule.registerComponents(context, glide, registry);
    }

    public SvgGlideModule() {
        Log.isLoggable("Glide", 3);
    }
}
