/*
 * Static helpers with no state of their own. Five visibility methods all pass a nullable Boolean,
 * the text naming it and a view to LayoutUtils.bindVisibility. Seven StringBuilder starters and
 * four finishers build text that ends with a value and a suffix. The rest inflate views, convert
 * dp and show fragments by calling LayoutInflater, CommonUtils and LayoutUtils. A typical toString
 * calls one starter and then one finisher, so the text comes out of a single expression.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Visibility bound to a Boolean (loading flags), string building for toString, inflating and
 * showing fragments.
 */
public final class BooleanVisibility {
    /**
     * Private, so no instance is ever made; every member is static.
     */
    private BooleanVisibility() {
    }

    // region visibility from a Boolean value; name is the text of the value checked for null

    public static void apply(Boolean visible, String name, View view) {
        // All five visibility methods make this same call with the same arguments and differ only
        // in name, so a change in behaviour belongs in LayoutUtils.bindVisibility.
        LayoutUtils.bindVisibility(visible, name, view);
    }

    public static void applyTo(Boolean visible, String name, View view) {
        LayoutUtils.bindVisibility(visible, name, view);
    }

    public static void setVisibleChecked(Boolean visible, String name, View view) {
        LayoutUtils.bindVisibility(visible, name, view);
    }

    public static void show(Boolean visible, String name, View view) {
        LayoutUtils.bindVisibility(visible, name, view);
    }

    public static void showIf(Boolean visible, String name, View view) {
        LayoutUtils.bindVisibility(visible, name, view);
    }

    // endregion

    // region string building

    public static StringBuilder startBuilder(String text) {
        // The StringBuilder(String) constructor throws NullPointerException for a null text, so
        // every starter needs a non-null prefix; all seven starters make this same call.
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder stringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }

    /** Appends value and suffix and returns the text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // Changes and reuses the given builder: with b = startBuilder("CarClass("),
        // appendAndBuild(b, 5, ")") returns "CarClass(5)", and b still holds that text, so a
        // second call would append after it. A null value appends the text "null", through
        // String.valueOf.
        return builder.append(value).append(suffix).toString();
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        // Gives the same result as appendAndBuild; buildString, finishBuilder and closeWithString
        // only rename that call.
        return appendAndBuild(builder, value, suffix);
    }

    public static String finishBuilder(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String closeWithString(StringBuilder builder, String value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String closeWithBoolean(StringBuilder builder, boolean value, String suffix) {
        // The boolean is boxed to fit the Object parameter and is appended as "true" or "false".
        return appendAndBuild(builder, value, suffix);
    }

    // endregion

    // region views and fragments

    /** LayoutInflater.from(parent.getContext()).inflate(layout, root, attach). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The context comes from parent, not root, so root may be null. With attach true and a
        // non-null root, LayoutInflater returns root; otherwise it returns the inflated view
        // itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** The same, with the text of the expression checked for null. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String message) {
        return CommonUtils.inflate(parent, layout, root, attach, message);
    }

    /** dp to px; receiver is the same context, name the text of the expression checked for null. */
    public static float dpToPx(Context receiver, String name, int dp, Context context) {
        return LayoutUtils.toPx(receiver, name, dp, context);
    }

    /**
     * Adds fragment into containerId of the activity, animated and on the back stack under its
     * class name; name is the text of the fragment manager expression checked for null.
     */
    public static void replaceFragment(FragmentActivity activity, String name, Fragment fragment, int containerId) {
        // The check throws a NullPointerException whose message is name, before any fragment work
        // starts.
        if (activity.getSupportFragmentManager() == null) {
            throw new NullPointerException(name);
        }
        // The tag is the fragment's simple class name, so two fragments of the same class get the
        // same tag.
        CommonUtils.showFragment(fragment, activity.getSupportFragmentManager(), fragment.getClass().getSimpleName(),
                containerId, true, true, false, 0);
    }

    // endregion
}
