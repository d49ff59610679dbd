/*
 * Copies six theme attribute ids from R.attr into constants during static initialization.
 */
package unnamed;

import telsanix.liner.R;

/**
 * Theme attribute ids that the drawable manager resolves, read from R.attr when the class is first
 * used.
 */
public final class AttrRes {
    public static final int colorAccent;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorSwitchThumbNormal;

    static {
        // These fields are static final without initializers, so the static block must assign each
        // exactly once; the values come from the app's generated R.attr at class load.
        colorAccent = R.attr.colorAccent;
        colorButtonNormal = R.attr.colorButtonNormal;
        colorControlActivated = R.attr.colorControlActivated;
        colorControlHighlight = R.attr.colorControlHighlight;
        colorControlNormal = R.attr.colorControlNormal;
        colorSwitchThumbNormal = R.attr.colorSwitchThumbNormal;
    }
}
