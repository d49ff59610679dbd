/*
 * Runs once after the favorite-addresses screen is first laid out. It records the title's full
 * height and hooks the title and app bar animations to a progress fraction from the app bar.
 * onGlobalLayout measures the title, adds 16 dp, stores the result on the host fragment, sets the
 * title to that height, and attaches a CollapsingToolbarHelper with a callback. The callback
 * scales the title height by the fraction and fades the title in or out around 0.5. It also
 * animates the app bar when the fraction reaches or leaves 0. Flags on the host keep each
 * animation from restarting on every callback.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoriteAddressesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The listener removes itself from this view's tree observer after its first run.
     */
    public final View rootView;
    public final TextView titleView;
    public final FragmentActivity activity;
    public final FavoriteAddressesFragment host;

    @Override
    public void onGlobalLayout() {
        // Measured after layout, so the height is real. If 16 dp converts to 32 px, a 40 px title
        // gives 72. The host keeps this in pendingTabIndex as the full height that later scaling
        // uses.
        this.host.pendingTabIndex = this.titleView.getHeight() + (int) ViewUtilsKt.dpToPx(this.activity, 16);
        this.titleView.setHeight(this.host.pendingTabIndex);
        // Reacts to the app bar's expanded fraction
        final class CollapseProgressCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Every reported fraction is stored on the host as pendingScale.
                float progressVal = ((Number) o).floatValue();
                FavoriteAddressesFragment host = FavoriteAddressesLayoutListener.this.host;
                host.pendingScale = progressVal;
                // Exactly zero starts the show animation, and any other value the hide animation.
                // isSubtitleVisible makes each one fire only on the transition, not on every
                // callback.
                if (progressVal == 0.0f) {
                    if (!host.isSubtitleVisible) {
                        host.isSubtitleVisible = true;
                        AppBarLayout appbar = (AppBarLayout) host.getCachedView(ViewIds.favorite_addresses_appbar);
                        if (appbar != null) {
                            // A linear 0-to-1 animator over 200 ms. AppBarOffsetListener gets its
                            // updates with mode 0 here and 1 in the hide branch. A missing app bar
                            // skips the animation, but the flag has already flipped.
                            final ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
                            Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
                            animator.setInterpolator(new LinearInterpolator());
                            animator.addUpdateListener(new AppBarOffsetListener(0, appbar, this, false));
                            animator.addListener(new AppBarShowListener());
                            animator.setDuration(200L);
                            animator.start();
                        }
                    }
                } else if (host.isSubtitleVisible) {
                    host.isSubtitleVisible = false;
                    AppBarLayout appbar = (AppBarLayout) host.getCachedView(ViewIds.favorite_addresses_appbar);
                    if (appbar != null) {
                        final ValueAnimator animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
                        animator.setInterpolator(new LinearInterpolator());
                        animator.addUpdateListener(new AppBarOffsetListener(1, appbar, this, false));
                        animator.addListener(new AppBarHideListener());
                        animator.setDuration(200L);
                        animator.start();
                    }
                }

                // The height follows the fraction linearly: a full height of 72 and a fraction of
                // 0.5 give 36, and the int cast truncates.
                FavoriteAddressesLayoutListener.this.titleView.setHeight((int) (FavoriteAddressesLayoutListener.this.host.pendingTabIndex * progressVal));
                // Above 0.5 the title fades in; at 0.5 or below it fades out. isToolbarConfigured
                // is true while the title is faded out, so each fade starts once per crossing.
                if (progressVal > 0.5) {
                    if (host.isToolbarConfigured) {
                        host.isToolbarConfigured = false;
                        final ViewAnimator INSTANCE = ViewAnimator.INSTANCE;
                        final View $this$fadeIn = FavoriteAddressesLayoutListener.this.titleView;
                        if ($this$fadeIn != null) {
                            // Any fade still running on the title is cancelled and dropped from
                            // the shared map before the new one is registered, so the fade-in and
                            // fade-out here never overlap.
                            final ObjectAnimator objectAnimator2 = ViewAnimator.runningAnimators.get($this$fadeIn);
                            if (objectAnimator2 != null) {
                                objectAnimator2.cancel();
                            }
                            ViewAnimator.runningAnimators.remove($this$fadeIn);
                            // Starts from the current alpha, so an interrupted fade continues from
                            // where it stopped, over 150 ms.
                            final ObjectAnimator animator2 = ObjectAnimator.ofFloat($this$fadeIn, "alpha", new float[] { $this$fadeIn.getAlpha(), 1.0f });
                            animator2.setDuration(150);
                            Intrinsics.checkExpressionValueIsNotNull(animator2, "ObjectAnimator.ofFloat(v\u2026ANDARD.toLong()\n        }");
                            ViewAnimator.runningAnimators.put($this$fadeIn, animator2);
                            animator2.addListener(new FadeInListener($this$fadeIn));
                            animator2.start();
                        }
                    }
                }
                else {
                    if (!host.isToolbarConfigured) {
                        host.isToolbarConfigured = true;
                        final ViewAnimator instance = ViewAnimator.INSTANCE;
                        final View $this$fadeOut = FavoriteAddressesLayoutListener.this.titleView;
                        if ($this$fadeOut != null) {
                            final ObjectAnimator objectAnimator3 = ViewAnimator.runningAnimators.get($this$fadeOut);
                            if (objectAnimator3 != null) {
                                objectAnimator3.cancel();
                            }
                            ViewAnimator.runningAnimators.remove($this$fadeOut);
                            final ObjectAnimator animator3 = ObjectAnimator.ofFloat($this$fadeOut, "alpha", new float[] { $this$fadeOut.getAlpha(), 0.0f });
                            animator3.setDuration(150);
                            Intrinsics.checkExpressionValueIsNotNull(animator3, "ObjectAnimator.ofFloat(v\u2026ANDARD.toLong()\n        }");
                            ViewAnimator.runningAnimators.put($this$fadeOut, animator3);
                            animator3.addListener(new FadeOutListener($this$fadeOut));
                            animator3.start();
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public CollapseProgressCallback() {
                super(1);
            }
        }
        CollapsingToolbarHelper $this$let = new CollapsingToolbarHelper(new CollapseProgressCallback(), CollapsingToolbarHelper.Mode.EXPANDED_PERCENT);
        final AppBarLayout favorite_addresses_appbar = (AppBarLayout) this.host.getCachedView(ViewIds.favorite_addresses_appbar);
        // Throws if the layout has no app bar with this id.
        Intrinsics.checkExpressionValueIsNotNull(favorite_addresses_appbar, "favorite_addresses_appbar");
        $this$let.attach(favorite_addresses_appbar);
        final ViewTreeObserver viewTreeObserver = this.rootView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Removing the listener makes the measurement and attachment happen once. Without it,
            // every layout pass would add another 16 dp to the title and attach another helper.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    public FavoriteAddressesLayoutListener(final FavoriteAddressesFragment host, final TextView titleView, final FragmentActivity activity, final View rootView) {
        this.host = host;
        this.titleView = titleView;
        this.activity = activity;
        this.rootView = rootView;
    }
}
