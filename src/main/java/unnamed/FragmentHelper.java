/*
 * Static helpers for fragments: find one by tag in an activity's support manager, or place one in
 * a container through BooleanVisibility.replaceFragment.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a fragment inside a container of an activity.
 */
public final class FragmentHelper {
    /**
     * Private, so the class is never instantiated.
     */
    private FragmentHelper() {
    }

    /**
     * The fragment with this tag in the support fragment manager of activity (a FragmentActivity),
     * or null.
     */
    public static Fragment findFragmentByTag(Activity activity, String tag) {
        // Throws ClassCastException when activity is not a FragmentActivity, and returns null when
        // no fragment has the tag.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Adds fragment into containerId, animated and on the back stack; name is the text of the
     * fragment manager expression checked for null.
     */
    public static void showInContainer(FragmentActivity activity, String name, Fragment fragment, int containerId) {
        // Passes the arguments on unchanged and in the same order.
        BooleanVisibility.replaceFragment(activity, name, fragment, containerId);
    }
}
