package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
   // Prefers the remote module and falls back to the local one.
   @Override
   public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String name, DynamiteModule.VersionPolicy.IVersions constructors) {
      DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
      result.remoteVersion = constructors.b(context, name, true);
      // The local version is queried only when the remote version is 0. If both are 0, selection
      // is left unchanged.
      if (result.remoteVersion != 0) {
         result.selection = 1;
      } else {
         result.localVersion = constructors.a(context, name);
         if (result.localVersion != 0) {
            result.selection = -1;
         }
      }
      return result;
   }
}
