package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Both methods pass their arguments straight to DynamiteModule static methods.
 */
public final class DynamiteVersionProvider implements DynamiteModule.a.a_2 {
    @Override
    public final int a(Context context, String str) {
        return DynamiteModule.a(context, str);
    }

    @Override
    public final int b(Context context, String str, boolean z) {
        return DynamiteModule.d(context, str, z);
    }
}
