/*
 * Shows a bottom sheet where the user types a comment on an order rating. onViewCreated sizes the
 * sheet to the screen height minus 24 dp, turns off dragging and wires the save button and toolbar
 * back arrow to CommentClickListener. onResume focuses the text field and opens the keyboard.
 * hideKeyboardAndClose hides the keyboard and then posts a close 100 ms later. View lookups go
 * through a lazily created cache that is emptied when the view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class OrderRatingCommentFragment extends YandexLikeBottomSheetDialog {

    /**
     * Maps view ids to found views; created on first lookup.
     */
    public SparseArray viewCache12;

    /**
     * Receives the comment text on save; must be set by whoever shows the sheet.
     */
    public Function1<? super String, Unit> commentCallback;

    public void clearViews() {
        SparseArray sparseArray = this.viewCache12;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops lookups from returning views of a destroyed hierarchy when the
        // view is recreated.
        clearViews();
    }

    /**
     * Returns null without caching when the fragment has no view yet; a null result of
     * findViewById is stored, but since get then returns null, the next call searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache12 == null) {
            this.viewCache12 = new SparseArray<>();
        }
        View view = (View) this.viewCache12.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache12.put(i, view);
        }
        return view;
    }

    public static final void hideKeyboardAndClose(OrderRatingCommentFragment orderRatingCommentFragment) {
        FragmentActivity activity = orderRatingCommentFragment.getActivity();
        if (activity != null) {
            DimensionUtils.hideKeyboard(activity);
        }
        // The close runs 100 ms later on a Handler bound to the calling thread's looper, after the
        // keyboard has been told to hide.
        new Handler().postDelayed(new CloseRunnable(orderRatingCommentFragment), 100);
    }

    public void onResume() {
        super.onResume();
        ((EditText) findCachedView(R.id.order_rating_comment_text)).requestFocus();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DimensionUtils.showKeyboard(activity);
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // The layout id is assigned before super.onViewCreated runs.
            this.childViewResId = R.layout.fragment_order_rating_comment;
            Activity activity = getActivity();
            // Without an attached activity the method returns early, so super.onViewCreated, the
            // sizing and the click listeners are all skipped.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
                DisplayMetrics outMetrics = new DisplayMetrics();
                WindowManager windowManager = activity.getWindowManager();
                Intrinsics.checkExpressionValueIsNotNull(windowManager, "act.windowManager");
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                View findViewById = view.findViewById(R.id.yandex_like_bottomsheet_container);
                if (findViewById != null) {
                    // Width -1 is MATCH_PARENT; height is screen height minus 24 dp, so a 1920 px
                    // screen at density 3 gives 1920 - 72 = 1848 px.
                    CommonUtils.setViewSize(findViewById, -1, outMetrics.heightPixels - ((int) DimensionUtils.dpToPx(activity, 24)), null, 4);
                }
                super.onViewCreated(view, bundle);
                // Dragging is turned off only after the base setup has run.
                setDraggingEnabled(false);
                ((MaterialButton) findCachedView(R.id.order_rating_comment_save)).setOnClickListener(new CommentClickListener(0, this));
                ((Toolbar) findCachedView(R.id.order_rating_comment_toolbar)).setNavigationOnClickListener(new CommentClickListener(1, this));
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
