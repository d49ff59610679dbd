/*
 * Turns Google Play services availability results into status codes and into intents the user can
 * follow to resolve them. The required services version is fixed when the class loads and is
 * shared through the singleton INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PlayServicesAvailability {

  public static final int PLAY_SERVICES_VERSION_CODE;

  public static final PlayServicesAvailability INSTANCE;

  static {
    int unused = PlayServicesUtil.versionCode;
    PLAY_SERVICES_VERSION_CODE = 12451000;
    INSTANCE = new PlayServicesAvailability();
  }

  public Intent getErrorResolutionIntent(Context context, int errorCode, String extra) {
    // Codes 1 and 2 lead to a store page, or to the alternate intent on a restricted device. Code
    // 3 leads to the settings page, and any other code returns null.
    switch (errorCode) {
      case 1:
      case 2:
        if (context != null && ParcelWriter2.isRestrictedDevice(context)) {
          return StoreIntents.alternateIntent();
        } else {
          // After the gcore_ prefix, the version, extra, package name and app versionCode are
          // appended with a dash between each. Missing parts leave an empty slot, so a null
          // context with extra x gives gcore_12451000-x--.
          StringBuilder lastIndex = BooleanVisibility.builderOf("gcore_");
          lastIndex.append(PLAY_SERVICES_VERSION_CODE);
          lastIndex.append("-");
          if (!TextUtils.isEmpty(extra)) {
            lastIndex.append(extra);
          }

          lastIndex.append("-");
          if (context != null) {
            lastIndex.append(context.getPackageName());
          }

          lastIndex.append("-");
          if (context != null) {
            try {
              lastIndex.append(SingletonHolder.getHelper(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {}
          }

          return StoreIntents.marketIntent("com.google.android.gms", lastIndex.toString());
        }
      case 3:
        return StoreIntents.settingsIntent("com.google.android.gms");
    }

    return null;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return this.getAvailabilityCode(context, PLAY_SERVICES_VERSION_CODE);
  }

  // A missing package that is still being installed is reported as updating (18).
  public int getAvailabilityCode(Context context, int internalVersion) {
    int result = PlayServicesUtil.checkAvailability(context, internalVersion);
    boolean isUpdate = result == 18 || (result == 1 && PlayServicesUtil.isPackageInstalling(context, "com.google.android.gms"));
    return isUpdate ? 18 : result;
  }
}
