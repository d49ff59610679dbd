/*
 * Static helpers called by generated toString methods and by view inflation and visibility
 * binding. The StringBuilder factories each just wrap their argument in a new builder. The finish
 * variants all delegate to appendAndBuild, which appends a value and a suffix and returns the
 * text. The null-checking helpers take the source text of the checked expression and use it as the
 * NullPointerException message.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.TypedValue;

/**
 * String building (toString of data classes), inflating and visibility helpers.
 */
public final class LayoutUtils {
    /**
     * Private, so the class is never instantiated; it holds only static members.
     */
    private LayoutUtils() {
    }

    /** A builder that starts with text. */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Same result as startBuilder. A null text makes the StringBuilder constructor throw
     * NullPointerException, and the other factories behave the same way.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A builder that starts with the line separator given (for example "\n"). */
    public static StringBuilder newlineBuilder(String newline) {
        return new StringBuilder(newline);
    }

    public static StringBuilder separatorBuilder(String separator) {
        return new StringBuilder(separator);
    }

    /** A builder holding first followed by second. */
    public static StringBuilder concatToBuilder(String first, String second) {
        // For example, first "Item(" and second "id=" give a builder holding "Item(id=".
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        // Java string concatenation writes a null operand as "null", so this never throws.
        return first + second;
    }

    /** Appends value and suffix and returns the text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // For example, a builder holding "Ride(id=", value 5 and suffix ")" gives "Ride(id=5)";
        // the builder passed in keeps that text too.
        return builder.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String finishBuilder(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String finishString(StringBuilder builder, Object value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    /**
     * LayoutInflater.from(parent.getContext()).inflate(layout, root, attach); message is the text
     * of the expression checked for null.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String message) {
        // Passes all five arguments unchanged to CommonUtils.inflate.
        return CommonUtils.inflate(parent, layout, root, attach, message);
    }

    /**
     * dp to px with the metrics of context; receiver is the same context, name the text of the
     * expression checked for null.
     */
    public static float toPx(Context receiver, String name, int dp, Context context) {
        // Only receiver is checked for null; the display metrics come from context.
        if (receiver == null) {
            throw new NullPointerException(name);
        }
        // Scales by the display density; for example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Shows the view while visible is true, else hides it (GONE); name is the checked value's text. */
    public static void bindVisibility(Boolean visible, String name, View view) {
        // Unboxing a null Boolean would throw anyway; checking first makes the message name the
        // checked expression.
        if (visible == null) {
            throw new NullPointerException(name);
        }
        CommonUtils.setVisible(view, visible);
    }
}
