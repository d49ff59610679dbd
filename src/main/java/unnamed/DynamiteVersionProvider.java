/*
 * Serves a Dynamite version-lookup interface by passing the context, module name and flag straight
 * through to static DynamiteModule methods.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionProvider implements DynamiteModule.VersionPolicy.zzb {
    @Override
    public final int zza(Context context, String str) {
        return DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public final int zza(Context context, String str, boolean z) {
        return DynamiteModule.zza(context, str, z);
    }
}
