/*
 * Progress overlay shown as a fragment. newInstance stores the message in the arguments, and show
 * adds the fragment to a container and the back stack. onViewCreated sets the title and makes the
 * root absorb taps. dismissWithAnimation shrinks the card while a back press removes the fragment.
 * Views come through findViewCached, whose cache lasts only as long as the current view hierarchy.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import telsanix.liner.R;

public final class ProgressDialogFragment extends Fragment {
    public SparseArray viewCache;

    public ProgressDialogFragment() {
        // The Fragment constructor inflates this layout id as the fragment's view, so no
        // onCreateView override is needed.
        super(R.layout.yandex_like_progress_dialog);
    }

    public static final ProgressDialogFragment newInstance(String str) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the message back under this same key, so the two must stay in step.
        bundle.putString("mskg", str);
        progressDialogFragment.setArguments(bundle);
        return progressDialogFragment;
    }

    public final void dismissWithAnimation() {
        CardView cardView = (CardView) (findViewCached(R.id.yandex_like_progress_card_view));
        if (cardView != null) {
            // Scales the card from full size to 40% over 100 ms. If the card is not found, for
            // example before the view exists, nothing happens.
            AnimatorSet animatorSet = CommonUtils.createScaleAnimator(cardView, 1.0f, 0.4f);
            animatorSet.setDuration(100);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    ComponentActivity activity = ProgressDialogFragment.this.getActivity();
                    if (activity != null) {
                        // Back is pressed when the animation starts rather than when it ends,
                        // relying on the back stack entry added by show to remove the fragment.
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animatorSet.start();
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(i);
        // A miss, including a cached null, leads to a fresh lookup. When no view exists yet or it
        // was destroyed, the method returns null without caching anything.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            // Clearing drops views from the destroyed hierarchy, so a recreated view is never
            // served stale references.
            sparseArray.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String string;
        if (view != null) {
            Bundle arguments = getArguments();
            // A missing bundle or missing message yields an empty title rather than null.
            if (arguments == null || (string = arguments.getString("mskg")) == null) {
                string = "";
            }
            ((FrameLayout) (findViewCached(R.id.yandex_like_progress_root))).setOnClickListener(NoOpClickListener.INSTANCE);
            TextView textView = (TextView) (findViewCached(R.id.yandex_like_progress_title));
            Intrinsics.checkExpressionValueIsNotNull(textView, "yandex_like_progress_title");
            textView.setText(string);
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    public final void show(FragmentManager fragmentManager, int containerId) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "fm.beginTransaction()");
        beginTransaction.setCustomAnimations(R.animator.fragment_open_enter,
                R.animator.fragment_open_exit,
                R.animator.fragment_close_enter,
                R.animator.fragment_close_exit);
        // The tag and the back stack name are the same string. commit is asynchronous, so the
        // fragment is not yet attached when show returns.
        beginTransaction.add(containerId, this, "ckslckasvkj");
        beginTransaction.addToBackStack("ckslckasvkj");
        beginTransaction.commit();
    }
}
