/*
 * Copies four int arrays from R.styleable into static finals the first time the class is used.
 * Only the references are copied, so these are the same array objects that R holds.
 */
package unnamed;

import telsanix.liner.R;

/**
 * Attribute arrays of the app's custom views (res/values/attrs.xml), read from R.styleable when the
 * class is first used. The views read the attributes by index, in the order attrs.xml declares them.
 */
public final class Styleables {
    public static final int[] BottomSheetTitleView;
    public static final int[] FabWithText;
    public static final int[] FavoriteAddressView;
    public static final int[] OrderWishesMenuItem;

    static {
        BottomSheetTitleView = R.styleable.BottomSheetTitleView;
        FabWithText = R.styleable.FabWithText;
        FavoriteAddressView = R.styleable.FavoriteAddressView;
        OrderWishesMenuItem = R.styleable.OrderWishesMenuItem;
    }
}
