/*
 * Builds a Resources on another Resources' assets, display metrics and configuration, so any
 * lookup through it resolves exactly as through the one passed in.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resources that stand in for a context's own (appcompat keeps its tinting resources class
 * package-private); it reads the same assets with the same metrics and configuration.
 */
public class CompatResources extends Resources {
    public CompatResources(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
