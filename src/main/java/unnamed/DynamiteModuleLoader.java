/*
 * Supplies a DynamiteModule version policy that queries the module's version twice, once plain and
 * once with the true flag, and sets zzc by comparing the two results.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.zza zza(Context context, String moduleId, DynamiteModule.VersionPolicy.zzb versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.zza result = new DynamiteModule.VersionPolicy.zza();
        result.zza = versions.zza(context, moduleId);
        result.zzb = versions.zza(context, moduleId, true);
        if (result.zza == 0 && result.zzb == 0) {
            result.zzc = 0;
        } else {
            int remoteVersion = result.zzb;
            int localVersion = result.zza;
            // Ties return 1: with zza and zzb both 3, zzc is 1, while zza 5 and zzb 3 give -1. The
            // value 0 comes only when both queries return 0.
            if (remoteVersion >= localVersion) {
                result.zzc = 1;
            } else {
                result.zzc = -1;
            }
        }
        return result;
    }
}
