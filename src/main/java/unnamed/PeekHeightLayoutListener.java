/*
 * Sizes the bottom sheet after the first layout pass. Its peek height is the button container's
 * height plus half the collapser button's height, and the same value goes to the map as an offset.
 * The listener then removes itself, so the work runs once per registration.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PeekHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AuthorizedActivity activity;

    public PeekHeightLayoutListener(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(ViewIds.general_view_base_buttons_container);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "general_view_base_buttons_container");
        // Heights are only valid after layout, which is why this runs from a global layout
        // callback.
        int height = frameLayout.getHeight();
        ImageButton floatingActionButton = (FloatingActionButton) this.activity.findCachedView(ViewIds.general_bottomsheet_collapser);
        Intrinsics.checkExpressionValueIsNotNull(floatingActionButton, "general_bottomsheet_collapser");
        // For example, a container 120 px high and a button 56 px high give 120 + 28 = 148.
        // Integer division makes a 57 px button count as 28.
        int height2 = height + (floatingActionButton.getHeight() / 2);
        BottomSheetBehavior behavior = this.activity.generalBottomSheetBehavior;
        // The activity must have set its bottom sheet behavior before this layout pass, or the
        // check throws.
        if (behavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generalBottomSheetBehavior");
            throw null;
        }
        behavior.setPeekHeight(height2);
        AuthorizedActivity.setMapPeekOffset(this.activity, height2, false, false, false, 14);
        FrameLayout frameLayout2 = (FrameLayout) this.activity.findCachedView(ViewIds.general_view_base_buttons_container);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "general_view_base_buttons_container");
        // Removing the listener after the work keeps later layout passes from setting the peek
        // height again.
        frameLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
