/*
 * Holds one shared manager for app drawables and color lists and tells its resource manager how to
 * tint built-in widget drawables. get or ensureInstance must run first. Together they create the
 * instance, build its ResourceDrawableManager and install a tint delegate. That delegate maps a
 * drawable resource id to a ColorStateList and applies PorterDuff color filters. getDrawable and
 * getColorStateList then forward to that resource manager under this object's lock, while the
 * static helpers lock the class.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    public static DrawableManager INSTANCE;
    /**
     * applyTint uses this mode whenever no mode is given, so the tint color takes the place of the
     * drawable's own color wherever the drawable has pixels.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Set only by ensureInstance; getDrawable and getColorStateList depend on it being present.
     */
    public ResourceDrawableManager resourceManager;

    /**
     * Creates the singleton lazily on first use. Because the method is static synchronized,
     * concurrent first callers wait and all get the same instance.
     */
    public static synchronized DrawableManager get() {
        if (INSTANCE == null) {
            ensureInstance();
        }
        return INSTANCE;
    }

    /**
     * Forwards to ResourceDrawableManager with the class lock held; applyTint passes the tint
     * color as i.
     */
    public static synchronized PorterDuffColorFilter createTintFilter(int i, PorterDuff.Mode mode) {
        PorterDuffColorFilter createTintFilter;
        synchronized (DrawableManager.class) {
            createTintFilter = ResourceDrawableManager.createTintFilter(i, mode);
        }
        return createTintFilter;
    }

    /**
     * Once INSTANCE exists this does nothing, so repeated calls keep the first resource manager
     * and its delegate.
     */
    public static synchronized void ensureInstance() {
        synchronized (DrawableManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new DrawableManager();
                INSTANCE.resourceManager = ResourceDrawableManager.newInstance();
                ResourceDrawableManager manager = INSTANCE.resourceManager;
                // The delegate's id tables group built-in drawables by the tint they receive, and
                // its methods build or look up the matching color list for a resource id.
                ResourceDrawableManager.TintDelegate tintDelegate = new ResourceDrawableManager.TintDelegate() {
                    public final int[] textFieldIds = {DrawableRes.abc_textfield_search_default_mtrl_alpha, DrawableRes.abc_textfield_default_mtrl_alpha, DrawableRes.abc_ab_share_pack_mtrl_alpha};
                    public final int[] decorIds = {DrawableRes.abc_ic_commit_search_api_mtrl_alpha, DrawableRes.abc_seekbar_tick_mark_material, DrawableRes.abc_ic_menu_share_mtrl_alpha, DrawableRes.abc_ic_menu_copy_mtrl_am_alpha, DrawableRes.abc_ic_menu_cut_mtrl_alpha, DrawableRes.abc_ic_menu_selectall_mtrl_alpha, DrawableRes.abc_ic_menu_paste_mtrl_am_alpha};
                    public final int[] activatedIds = {DrawableRes.abc_textfield_activated_mtrl_alpha, DrawableRes.abc_textfield_search_activated_mtrl_alpha, DrawableRes.abc_cab_background_top_mtrl_alpha, DrawableRes.abc_text_cursor_material, DrawableRes.abc_text_select_handle_left_mtrl_dark, DrawableRes.abc_text_select_handle_middle_mtrl_dark, DrawableRes.abc_text_select_handle_right_mtrl_dark, DrawableRes.abc_text_select_handle_left_mtrl_light, DrawableRes.abc_text_select_handle_middle_mtrl_light, DrawableRes.abc_text_select_handle_right_mtrl_light};
                    public final int[] popupIds = {DrawableRes.abc_popup_background_mtrl_mult, DrawableRes.abc_cab_background_internal_bg, DrawableRes.abc_menu_hardkey_panel_mtrl_mult};
                    public final int[] tabIds = {DrawableRes.abc_tab_indicator_material, DrawableRes.abc_textfield_search_material};
                    public final int[] checkableIds = {DrawableRes.abc_btn_check_material, DrawableRes.abc_btn_radio_material, DrawableRes.abc_btn_check_material_anim, DrawableRes.abc_btn_radio_material_anim};

                    // Linear scan over the table; an empty table returns false.
                    public final boolean containsId(int[] iArr, int i) {
                        for (int i2 : iArr) {
                            if (i2 == i) {
                                return true;
                            }
                        }
                        return false;
                    }

                    // Builds a four-state button tint from base color i. ColorStateList takes the
                    // first state set that matches, so disabled is tested first, then pressed,
                    // then focused. The empty set comes last and matches every remaining state
                    // with i itself. Pressed and focused use the theme highlight combined with i
                    // through ColorMixer.mix.
                    public final ColorStateList createDefaultColorStateList(Context context, int i) {
                        int[][] iArr = new int[4][];
                        int[] iArr2 = new int[4];
                        int resolveColor = ThemeColors.resolveColor(context, AttrRes.colorControlHighlight);
                        int resolveDisabledColor = ThemeColors.resolveDisabledColor(context, AttrRes.colorButtonNormal);
                        iArr[0] = ThemeColors.DISABLED_STATE_SET;
                        iArr2[0] = resolveDisabledColor;
                        iArr[1] = ThemeColors.PRESSED_STATE_SET;
                        iArr2[1] = ColorMixer.mix(resolveColor, i);
                        iArr[2] = ThemeColors.FOCUSED_STATE_SET;
                        iArr2[2] = ColorMixer.mix(resolveColor, i);
                        iArr[3] = ThemeColors.EMPTY_STATE_SET;
                        iArr2[3] = i;
                        return new ColorStateList(iArr, iArr2);
                    }

                    public final void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
                        // Wrapper drawables are mutated first so the filter is set on their own
                        // state rather than on state shared with other copies.
                        if (DrawableWrapperUtils.isWrapper(drawable)) {
                            drawable = drawable.mutate();
                        }
                        if (mode == null) {
                            mode = DrawableManager.DEFAULT_TINT_MODE;
                        }
                        drawable.setColorFilter(DrawableManager.createTintFilter(i, mode));
                    }

                    // Returns null for ids it does not know, which means this delegate gives no
                    // tint. Single ids are tested before the table lookups, and both spinner ids
                    // reach the final return.
                    public ColorStateList getTintListForResId(Context context, int i) {
                        if (i == DrawableRes.abc_edit_text_material) {
                            return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_edittext);
                        }
                        if (i == DrawableRes.abc_switch_track_mtrl_alpha) {
                            return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_switch_track);
                        }
                        if (i == DrawableRes.abc_switch_thumb_material) {
                            int[][] iArr = new int[3][];
                            int[] iArr2 = new int[3];
                            ColorStateList resolveColorStateList = ThemeColors.resolveColorStateList(context, AttrRes.colorSwitchThumbNormal);
                            // A missing or non-stateful theme list cannot supply per-state colors,
                            // so the disabled and normal thumb colors are resolved from the
                            // attribute directly. Otherwise they come from the list's
                            // disabled-state color and its default color. The checked state uses
                            // colorControlActivated in both cases.
                            if (resolveColorStateList == null || !resolveColorStateList.isStateful()) {
                                iArr[0] = ThemeColors.DISABLED_STATE_SET;
                                iArr2[0] = ThemeColors.resolveDisabledColor(context, AttrRes.colorSwitchThumbNormal);
                                iArr[1] = ThemeColors.CHECKED_STATE_SET;
                                iArr2[1] = ThemeColors.resolveColor(context, AttrRes.colorControlActivated);
                                iArr[2] = ThemeColors.EMPTY_STATE_SET;
                                iArr2[2] = ThemeColors.resolveColor(context, AttrRes.colorSwitchThumbNormal);
                            } else {
                                iArr[0] = ThemeColors.DISABLED_STATE_SET;
                                // 0 is the fallback color if the list has no entry for the
                                // disabled state.
                                iArr2[0] = resolveColorStateList.getColorForState(iArr[0], 0);
                                iArr[1] = ThemeColors.CHECKED_STATE_SET;
                                iArr2[1] = ThemeColors.resolveColor(context, AttrRes.colorControlActivated);
                                iArr[2] = ThemeColors.EMPTY_STATE_SET;
                                iArr2[2] = resolveColorStateList.getDefaultColor();
                            }
                            return new ColorStateList(iArr, iArr2);
                        }
                        if (i == DrawableRes.abc_btn_default_mtrl_shape) {
                            return createDefaultColorStateList(context, ThemeColors.resolveColor(context, AttrRes.colorButtonNormal));
                        }
                        if (i == DrawableRes.abc_btn_borderless_material) {
                            // A base of 0 is fully transparent, so the default state shows nothing
                            // and only the pressed and focused states get the highlight mix.
                            return createDefaultColorStateList(context, 0);
                        }
                        if (i == DrawableRes.abc_btn_colored_material) {
                            return createDefaultColorStateList(context, ThemeColors.resolveColor(context, AttrRes.colorAccent));
                        }
                        // The two spinner ids skip the table lookups and fall through to the
                        // spinner tint at the end of the method.
                        if (i != DrawableRes.abc_spinner_mtrl_am_alpha && i != DrawableRes.abc_spinner_textfield_background_material) {
                            if (containsId(this.decorIds, i)) {
                                return ThemeColors.resolveColorStateList(context, AttrRes.colorControlNormal);
                            }
                            if (containsId(this.tabIds, i)) {
                                return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_default);
                            }
                            if (containsId(this.checkableIds, i)) {
                                return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_btn_checkable);
                            }
                            if (i == DrawableRes.abc_seekbar_thumb_material) {
                                return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_seek_thumb);
                            }
                            return null;
                        }
                        return ColorStateListLoader.createColorStateList(context, ColorStateListRes.abc_tint_spinner);
                    }
                };
                synchronized (manager) {
                    manager.tintDelegate = tintDelegate;
                }
            }
        }
    }

    /**
     * Static pass-through that needs no instance.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] states) {
        ResourceDrawableManager.tintDrawable(drawable, tint, states);
    }

    /**
     * Synchronized on this manager, so drawable and color list lookups run one at a time. On an
     * instance not made by ensureInstance, resourceManager is null.
     */
    public synchronized Drawable getDrawable(Context context, int i) {
        return this.resourceManager.getDrawable(context, i);
    }

    public synchronized ColorStateList getColorStateList(Context context, int i) {
        return this.resourceManager.getColorStateList(context, i);
    }
}
