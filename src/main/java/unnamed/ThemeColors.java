/*
 * Resolves theme attributes to colors and color state lists, and works out a disabled color for an
 * attribute. The two lookups share one single-slot attribute array, and resolveDisabledColor
 * reuses a TypedValue kept per thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public class ThemeColors {

  public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

  /**
   * A negative attribute id in a state set means the state is absent, so this set matches views
   * that are not enabled.
   */
  public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
  public static final int[] FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
  public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
  public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
  public static final int[] EMPTY_STATE_SET = new int[0];

  /**
   * resolveColor and resolveColorStateList both overwrite slot 0 before each lookup.
   */
  public static final int[] TEMP_STATE_ARRAY = new int[1];

  // Uses the disabled state of a stateful list, else applies the theme's disabledAlpha to the plain color.
  public static int resolveDisabledColor(Context context, int layerAttr) {
    ColorStateList durAlphaStateList = resolveColorStateList(context, layerAttr);
    // A stateful list is asked for its disabled color directly and falls back to its default color
    // when no entry matches.
    if (durAlphaStateList != null && durAlphaStateList.isStateful()) {
      return durAlphaStateList.getColorForState(
              DISABLED_STATE_SET, durAlphaStateList.getDefaultColor());
    }

    TypedValue tv = TYPED_VALUE_CACHE.get();
    if (tv == null) {
      tv = new TypedValue();
      TYPED_VALUE_CACHE.set(tv);
    }

    context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
    float disabledAlpha = tv.getFloat();

    int color = resolveColor(context, layerAttr);
    // Scales the color's own alpha by disabledAlpha: an opaque 255 with 0.38 gives
    // Math.round(96.9) = 97.
    return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledAlpha));
  }

  //RESOLVING ATTRIBUTES
  public static int resolveColor(Context context, int attr) {
      TEMP_STATE_ARRAY[0] = attr;
      TypedArray a = context.obtainStyledAttributes(null, TEMP_STATE_ARRAY);
      try {
          // An unset attribute gives 0, which is fully transparent black.
          return a.getColor(0, 0);
      } finally {
          a.recycle();
      }
  }
  //RESOLVING ATTRIBUTES
  public static ColorStateList resolveColorStateList(Context context, int attr) {
      TEMP_STATE_ARRAY[0] = attr;
      TypedArray a = context.obtainStyledAttributes(null, TEMP_STATE_ARRAY);
      try {
          // A resource reference is first loaded through AppCompatResources. If there is none, or
          // that returns null, the TypedArray's own list is returned, and that list may itself be
          // null.
          if(a.hasValue(0)) {
              int resId = a.getResourceId(0, 0);
              if (resId != 0) {
                  ColorStateList value = AppCompatResources.getColorStateList(context, resId);
                  if (value != null) {
                      return value;
                  }
              }
          }
          return a.getColorStateList(0);
      } finally {
          a.recycle();
      }
  }

}
