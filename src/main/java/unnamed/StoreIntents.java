/*
 * Static builders of Intents that open a package's store listing, its app-details settings screen,
 * or a wearable's update screen. They only build the Intent; the caller has to start it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents that let the user install, update or look at a package.
 */
public final class StoreIntents {
    /** On a wearable without a store: the wear app's update screen. */
    public static Intent alternateIntent() {
        return new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION").setPackage("com.google.android.wearable.app");
    }

    public static Intent marketIntent(String packageName, String referrer) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (referrer != null) {
            uri.appendQueryParameter("pcampaignid", referrer);
        }
        // setPackage restricts the view to the store app, so other handlers of market links are
        // not offered.
        return new Intent(Intent.ACTION_VIEW, uri.build()).setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    public static Intent settingsIntent(String packageName) {
        // fromParts builds a package: URI that carries the package name, which is the form the
        // app-details screen reads.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
