/*
 * Shows a message card as a fragment added over a container, with an optional close-on-backdrop
 * and an optional close callback. Factory.newInstance puts the message and the closeable flag in
 * the argument bundle and the callback in a field. show() adds the dialog in a back-stacked
 * transaction. onViewCreated styles the OK button, fills in the message and wires
 * DialogClickListener to the backdrop (code 0) and the OK button (code 1). dismissWithAnimation
 * shrinks the card and pops the dialog through the activity's back press.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class YandexInfoDialog extends Fragment {
    public SparseArray viewCache;
    /**
     * Shared Factory instance, passed as the first argument of the static newInstance.
     */
    public static final Factory FACTORY = new Factory(null);
    public Function0<Unit> onCloseListener;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        // mask bit 2 defaults isCloseable to true, bit 4 defaults the listener to null
        public static YandexInfoDialog newInstance(Factory factory, String message, boolean isCloseable, Function0 onCloseListener2, int mask) {
            // Mask 6 (2 and 4) yields isCloseable true and a null listener whatever was passed;
            // mask 0 keeps both arguments.
            if ((mask & 2) != 0) {
                isCloseable = true;
            }
            if ((mask & 4) != 0) {
                onCloseListener2 = null;
            }
            // A null message fails the Kotlin parameter check and throws before any fragment is
            // built.
            if (message == null) {
                Intrinsics.checkNotNullParameter(message, "message");
                throw null;
            }
            YandexInfoDialog fragment = new YandexInfoDialog();
            Bundle args = new Bundle();
            args.putString("mskg", message);
            args.putBoolean("iscl", isCloseable);
            fragment.setArguments(args);
            // The close callback is held only in this field, not in the arguments bundle.
            fragment.onCloseListener = onCloseListener2;
            return fragment;
        }
    }

    public YandexInfoDialog() {
        // Passing the layout to the Fragment constructor lets the default onCreateView inflate it.
        super(R.layout.fragment_yandex_like_info);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps a recreated view from being served views of the destroyed one.
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String str;
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        FragmentActivity activity = getActivity();
        // Without an activity the card shows no message and its backdrop and OK button get no
        // click listeners.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            CardView cardView = (CardView) findCachedView(ViewIds.yandex_card_view);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "yandex_card_view");
            float cornerRadius = cardView.getRadius();
            TextView textView = (TextView) findCachedView(ViewIds.yandex_info_dialog_ok_button);
            Intrinsics.checkExpressionValueIsNotNull(textView, "yandex_info_dialog_ok_button");
            DrawableBuilder drawableBuilder = new DrawableBuilder();
            int colorCompat = ViewUtilsKt.getColorCompat(activity, R.color.colorPrimary);
            DrawableConfig drawableConfig = drawableBuilder.config;
            drawableConfig.solidColor = colorCompat;
            // The button's bottom corners take the card's corner radius, truncated to int (12.7
            // becomes 12), so its background follows the card's rounded bottom.
            drawableConfig.bottomRightRadius = (int) cornerRadius;
            drawableConfig.bottomLeftRadius = (int) cornerRadius;
            textView.setBackground(drawableBuilder.build());
            Bundle arguments = getArguments();
            // Missing arguments or a missing "mskg" entry leave the message empty.
            if (arguments == null || (str = arguments.getString("mskg")) == null) {
                str = "";
            }
            // After the message is set, the backdrop container gets DialogClickListener code 0 and
            // the OK button gets code 1.
            TextView textView2 = (TextView) findCachedView(ViewIds.yandex_info_dialog_message);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "yandex_info_dialog_message");
            textView2.setText(str);
            ((FrameLayout) findCachedView(ViewIds.yandex_like_base_container)).setOnClickListener(new DialogClickListener(0, this));
            ((TextView) findCachedView(ViewIds.yandex_info_dialog_ok_button)).setOnClickListener(new DialogClickListener(1, this));
        }
    }

    public final void dismissWithAnimation() {
        CardView cardView = (CardView) findCachedView(ViewIds.yandex_card_view);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "yandex_card_view");
        // The card scales from 1 to 0.4 over 100 ms.
        AnimatorSet s = CoroutineUtils.scaleAnimatorSet(cardView, 1.0f, 0.4f);
        s.setDuration(100);
        s.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The back press is issued when the animation starts, not when it ends, so the
                // back-stack pop runs while the card is still shrinking.
                ComponentActivity componentActivity = YandexInfoDialog.this.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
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
        s.start();
    }

    public final void show(FragmentManager fm, int containerID) {
        FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "fm.beginTransaction()");
        // The four animators are the enter, exit, pop-enter and pop-exit animations, in the order
        // setCustomAnimations takes them.
        transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);
        transaction.add(containerID, this);
        // Adding to the back stack is what lets the back press in dismissWithAnimation remove this
        // dialog.
        transaction.addToBackStack("InfoDial");
        transaction.commit();
    }

    // looks a view up by id once and keeps it in the cache, a missing view included
    public View findCachedView(int i) {
        // The cache is created on first use. With no fragment view, the lookup returns null and
        // stores nothing.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
