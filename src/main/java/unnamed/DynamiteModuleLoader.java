package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.a_2 versions) {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.getLocalVersion(context, moduleId);
        result.remoteVersion = versions.b(context, moduleId, true);
        // Neither copy is present: selection 0 picks no module.
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0;
        } else {
            int remoteVersion = result.remoteVersion;
            int localVersion = result.localVersion;
            if (remoteVersion >= localVersion) {
                result.selection = 1;
            } else {
                // Local is strictly newer; for example, local 5 with remote 3 gives -1.
                result.selection = -1;
            }
        }
        return result;
    }
}
