/*
 * Version policy that asks for the remote module version first and uses the local version only
 * when the remote one is zero.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
   // Prefers the remote module and falls back to the local one.
   @Override
   public final DynamiteModule.VersionPolicy.zza zza(Context context, String name, DynamiteModule.VersionPolicy.zzb constructors) throws DynamiteModule.LoadingException {
      DynamiteModule.VersionPolicy.zza result = new DynamiteModule.VersionPolicy.zza();
      result.zzb = constructors.zza(context, name, true);
      // A nonzero remote value wins. The local lookup runs only when it is zero, and zzc keeps its
      // default when both are zero.
      if (result.zzb != 0) {
         result.zzc = 1;
      } else {
         result.zza = constructors.zza(context, name);
         if (result.zza != 0) {
            result.zzc = -1;
         }
      }
      return result;
   }
}
