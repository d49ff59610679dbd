/*
 * Thin static helpers over the Play services library: its version constant, its availability
 * check, and a scan of the package installer's open sessions.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInstaller;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * Play services availability, over the library's GooglePlayServicesUtilLight.
 */
public final class PlayServicesUtil {
    public static final int versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    /**
     * Returns the library's ConnectionResult status code, which is SUCCESS when Play services is
     * present, enabled and at least minVersion.
     */
    public static int checkAvailability(Context context, int minVersion) {
        return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minVersion);
    }

    /** True while the package manager has an install session open for the package. */
    public static boolean isPackageInstalling(Context context, String packageName) {
        // Any exception while listing sessions gives false rather than an error; this includes a
        // null packageName failing on equals.
        try {
            for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (packageName.equals(session.getAppPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
