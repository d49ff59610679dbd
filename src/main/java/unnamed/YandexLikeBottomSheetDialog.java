/*
 * Fragment that shows a bottom sheet inside a CoordinatorLayout and closes itself when the sheet
 * collapses. A subclass sets childViewResId before super.onViewCreated, which finds the sheet's
 * LockableBottomSheetBehavior, starts it collapsed, inflates the child content and attaches a
 * state callback; onResume then expands it after a short delay. Collapsing, by drag or by
 * collapseOrDismiss(true), reaches collapseOrDismiss(false), which removes the fragment from the
 * back stack and calls onDismissListener. Views are looked up through a SparseArray cache that
 * onDestroyView empties, and behavior is usable only after onViewCreated.
 */
package unnamed;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.extra_views.LockableBottomSheetBehavior;

public class YandexLikeBottomSheetDialog extends TranslucentObserverFragment {

    /**
     * Layout inflated into the sheet container; if left null, onViewCreated throws
     * IllegalStateException.
     */
    public Integer childViewResId;
    public Function0<Unit> onDismissListener;
    /**
     * Receives each slide offset after the background alpha has been updated.
     */
    public Function1<? super Float, Unit> onSlideListener;
    /**
     * Main-looper handler, so expandRunnable runs on the UI thread.
     */
    public final Handler handler;
    public LockableBottomSheetBehavior<FrameLayout> behavior;
    /**
     * Sets BottomSheetBehavior state 3 (expanded); an unset behavior throws instead.
     */
    public final Runnable expandRunnable;
    /**
     * False by default, so outside clicks are ignored until setDismissOnTouchOutside(true).
     */
    public boolean dismissOnTouchOutside;
    public SparseArray viewCache;

    public YandexLikeBottomSheetDialog() {
        super(telsanix.liner.R.layout.layout_yandex_like_bottomsheet_dialog);
        this.handler = new Handler(Looper.getMainLooper());
        this.expandRunnable = new Runnable() {
            @Override
            public final void run() {
                LockableBottomSheetBehavior<FrameLayout> lockableBottomSheetBehavior = YandexLikeBottomSheetDialog.this.behavior;
                if (lockableBottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("behavior");
                    throw null;
                }
                lockableBottomSheetBehavior.setState(3);
            }
        };
    }

    // Kotlin default-argument bridge: collapse is the default when bit 0 of the mask is set
    public static void collapseOrDismiss$default(YandexLikeBottomSheetDialog dialog, boolean z, int mask, Object unused) {
        // With mask 0 the given z is used, so mask 0 with z false removes at once; mask 1
        // collapses whatever z is.
        dialog.collapseOrDismiss((mask & 1) != 0 ? true : z);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expansion runs 17 ms after each resume, on a sheet that onViewCreated left collapsed.
        this.handler.postDelayed(this.expandRunnable, 17L);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // The container must be a direct CoordinatorLayout child whose behavior is a
        // LockableBottomSheetBehavior; either failure throws IllegalArgumentException.
        ViewGroup.LayoutParams layoutParams = findCachedView(ViewIds.yandex_like_bottomsheet_container).getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> attachedBehavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(attachedBehavior instanceof LockableBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with LockableBottomSheetBehavior");
        }
        LockableBottomSheetBehavior<FrameLayout> lockableBottomSheetBehavior = (LockableBottomSheetBehavior) attachedBehavior;
        this.behavior = lockableBottomSheetBehavior;
        if (lockableBottomSheetBehavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("behavior");
            throw null;
        }
        // Collapsed (state 4) is set before the callback is attached below, and is the starting
        // point that expandRunnable later raises the sheet from.
        lockableBottomSheetBehavior.setState(4);
        LayoutInflater from = LayoutInflater.from(getActivity());
        Integer num = this.childViewResId;
        if (num == null) {
            throw new IllegalStateException("Child view resource id not specified. Make sure you're have set childViewResId before calling super.onViewCreated()");
        }
        // The child layout is inflated into the container frame and attached to it.
        from.inflate(num.intValue(), (FrameLayout) findCachedView(ViewIds.yandex_like_bottomsheet_container));
        LockableBottomSheetBehavior<FrameLayout> lockableBottomSheetBehavior2 = this.behavior;
        if (lockableBottomSheetBehavior2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("behavior");
            throw null;
        }
        lockableBottomSheetBehavior2.setBottomSheetCallback(new BottomSheetCallbackImpl());
        // Clicks on the coordinator outside the sheet do nothing unless dismissOnTouchOutside is
        // set. Mask 1 selects collapse, and dismissal then follows through the state callback.
        findCachedView(ViewIds.yandex_like_bottomsheet_coordinator).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                YandexLikeBottomSheetDialog dialog = YandexLikeBottomSheetDialog.this;
                if (dialog.dismissOnTouchOutside) {
                    YandexLikeBottomSheetDialog.collapseOrDismiss$default(dialog, false, 1, null);
                }
            }
        });
    }

    /**
     * Collapses rather than removing; removal follows from the state callback.
     */
    public final void collapseOrDismiss() {
        collapseOrDismiss(true);
    }

    /** The sheet closed (collapsed, which pops it) as collapseOrDismiss$default. */
    public static void close(YandexLikeBottomSheetDialog dialog, boolean z, int mask, Object unused) {
        collapseOrDismiss$default(dialog, z, mask, unused);
    }

    /**
     * Same delegation as close, kept under the hide name.
     */
    public static void hide$default(YandexLikeBottomSheetDialog dialog, boolean z, int mask, Object unused) {
        collapseOrDismiss$default(dialog, z, mask, unused);
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public void setOnDismissListener(Function0<Unit> onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * True only moves the sheet to collapsed and returns; false removes the fragment and notifies
     * the listener.
     */
    public final void collapseOrDismiss(boolean z) {
        if (z) {
            LockableBottomSheetBehavior<FrameLayout> lockableBottomSheetBehavior = this.behavior;
            if (lockableBottomSheetBehavior != null) {
                lockableBottomSheetBehavior.setState(4);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("behavior");
                throw null;
            }
        }
        // Without an activity the back stack is left alone, yet onDismissListener still runs.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // A sheet shown over this one since (the rating over the chat) keeps its entry: this
                // one, whose own entry lies below, is removed alone.
                int top = supportFragmentManager.getBackStackEntryCount() - 1;
                // E.g. entries named a, this tag, b: top is 2, the scan stops at 1, and 1 < 2 so
                // only this fragment is removed. If this entry is on top, or no entry has the tag
                // (own ends at -1), the top entry is popped.
                int own = top;
                while (own >= 0 && !TextUtils.equals(getTag(), supportFragmentManager.getBackStackEntryAt(own).getName())) own--;
                if (own >= 0 && own < top) supportFragmentManager.beginTransaction().remove(this).commit();
                else supportFragmentManager.popBackStack();
            }
        }
        // Both commit and popBackStack are asynchronous, so the listener runs before the fragment
        // is actually gone.
        Function0<Unit> function0 = this.onDismissListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final void setDraggingEnabled(boolean z) {
        LockableBottomSheetBehavior<FrameLayout> lockableBottomSheetBehavior = this.behavior;
        if (lockableBottomSheetBehavior != null) {
            // Writes straight into the behavior's touchEnabled flag; callable only after
            // onViewCreated.
            lockableBottomSheetBehavior.touchEnabled = z;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("behavior");
            throw null;
        }
    }

    /** The screens' name for showDialogFragment. */
    public final void show(FragmentManager fragmentManager, int containerId, String tag) {
        showDialogFragment(fragmentManager, containerId, tag);
    }

    /**
     * Adds this fragment into the container and names the back stack entry with the same tag,
     * which is what collapseOrDismiss matches against getTag(); a null tag throws.
     */
    public final void showDialogFragment(FragmentManager fragmentManager, int i, String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "tag");
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fm.beginTransaction()");
        transaction.add(i, this, str);
        transaction.addToBackStack(str);
        transaction.commit();
    }

    @Override
    public void clearViews() {
        // Cached views belong to the old hierarchy, so they are dropped while the map itself is
        // kept.
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public Animator onCreateAnimator(int i, boolean z, int i2) {
        // Returning null from both animation hooks supplies no custom transition animation.
        return null;
    }

    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass tears the view down, so the next hierarchy is
        // looked up afresh.
        clearViews();
    }

    public View findCachedView(int i) {
        // Lazily created. A miss asks the root view and stores whatever findViewById returns;
        // without a root view it returns null and stores nothing.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public final class BottomSheetCallbackImpl extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(View view, int i) {
            // Any collapse, whether by drag or by collapseOrDismiss(true), closes the dialog
            // through the removal path.
            if (i == 4) {
                YandexLikeBottomSheetDialog.this.collapseOrDismiss(false);
            }
        }

        @Override
        public void onSlide(View view, float f) {
            View findCachedView = YandexLikeBottomSheetDialog.this.findCachedView(ViewIds.yandex_like_bottomsheet_background);
            if (findCachedView != null) {
                // The slide offset drives background alpha: 0 when collapsed, 1 when expanded, 0.5
                // halfway between.
                findCachedView.setAlpha(f);
            }
            Function1<? super Float, Unit> function1 = YandexLikeBottomSheetDialog.this.onSlideListener;
            if (function1 != null) {
                function1.invoke(Float.valueOf(f));
            }
        }
    }
}
