/*
 * Shows a bottom sheet that asks for the SMS code confirming a mobile payment. onViewCreated sets
 * the child layout and calls the base class. It then injects the interactor and preference
 * manager, puts the stored client phone into the title, and watches the PIN view so the confirm
 * button is enabled only at exactly four characters. When the arguments carry order details under
 * "okey", it attaches a ConfirmClickListener to the button. All view lookups go through
 * findCachedView, which memoises findViewById results in a SparseArray; onDestroyView empties that
 * array so a later view hierarchy is searched afresh.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class PaymentConfirmationFragment extends YandexLikeBottomSheetDialog {
    /**
     * Maps view ids to views already found. It is created lazily on the first lookup and only
     * emptied, never replaced, by clearViews.
     */
    public SparseArray viewCache14;
    /**
     * Set by the application component's inject call in onViewCreated. Code that reads it before
     * then throws the uninitialized-property exception.
     */
    public PaymentsInteractor interactor;
    public SharedPrefManager prefManager;

    @Override
    public View findCachedView(int i) {
        SparseArray sparseArray = this.viewCache14;
        if (sparseArray == null) {
            this.viewCache14 = new SparseArray();
        }
        // A cached null counts as a miss, so an id that was not found earlier is searched for
        // again on the next call.
        View view = (View) this.viewCache14.get(i);
        if (view == null) {
            View view1 = this.getView();
            // Before the view exists, or after it is gone, there is nothing to search. In that
            // case the method returns null and stores nothing.
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(i);
            this.viewCache14.put(i, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else {
            this.childViewResId = R.layout.fragment_mobile_payment_confirmation;
            super.onViewCreated(view, bundle);
            this.dismissOnTouchOutside = false;
            // Must run before prefManager is read just below and before any confirm tap reads the
            // interactor.
            TelsaNixApplication.getDelegate().getAppComponent().inject(this);

            TextView titleView = (TextView) this.findCachedView(ViewIds.mobile_payment_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "mobile_payment_title");

            Object[] fmtArgs = new Object[1];
            SharedPrefManager sharedPrefManager = this.prefManager;
            if (sharedPrefManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                throw null;
            } else {
                // The stored client phone is the single format argument of the SMS-code prompt
                // string.
                fmtArgs[0] = sharedPrefManager.getClientPhone();
                titleView.setText(this.getString(R.string.register_enter_password_from_sms, fmtArgs));

                PinView pinView = (PinView) this.findCachedView(ViewIds.mobile_payment_pin_view);
                Intrinsics.checkExpressionValueIsNotNull(pinView, "mobile_payment_pin_view");

                // The confirm button is enabled only once the 4-digit code is entered.
                pinView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // A null Editable leaves the button as it is.
                        if (s != null) {
                            // Only an exact length of four enables the button. For example, typing
                            // the fourth digit enables it, and deleting one digit (length 3)
                            // disables it again.
                            if (s.length() == 4) {
                                PaymentConfirmationFragment.enableConfirmButton(PaymentConfirmationFragment.this);
                            } else {
                                PaymentConfirmationFragment.disableConfirmButton(PaymentConfirmationFragment.this);
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                });

                // With no arguments, or no order details under "okey", the confirm button gets no
                // click listener, so tapping it does nothing.
                Bundle orderDetailsArgs = this.getArguments();
                if (orderDetailsArgs != null) {
                    OrderDetails orderDetails = (OrderDetails) orderDetailsArgs.getParcelable("okey");
                    if (orderDetails != null) {
                        // The view is used without a null check here, so the layout is expected to
                        // contain mobile_payment_confirm.
                        MaterialButton btn = (MaterialButton) this.findCachedView(ViewIds.mobile_payment_confirm);
                        btn.setOnClickListener(new ConfirmClickListener(orderDetails, this));
                    }
                }

                ((PinView) this.findCachedView(ViewIds.mobile_payment_pin_view)).requestFocus();
            }
        }
    }

    @Override
    public void clearViews() {
        // A cache that was never created needs no clearing.
        SparseArray sparseArray = this.viewCache14;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing after the base teardown drops the cached views of the destroyed hierarchy.
        // Otherwise findCachedView would keep returning views from the old hierarchy.
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Applies the primary-dark tint and enables the button. The method does nothing while the
     * fragment has no activity, because the colour lookup needs that context.
     */
    public static final void enableConfirmButton(PaymentConfirmationFragment fragment) {
        FragmentActivity ctx = fragment.getActivity();
        if (ctx != null) {
            Intrinsics.checkExpressionValueIsNotNull(ctx, "activity ?: return");
            MaterialButton confirmButton = (MaterialButton) fragment.findCachedView(ViewIds.mobile_payment_confirm);
            if (confirmButton != null) {
                confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(ctx, R.color.colorPrimaryDark));
            }
            // The same id is looked up again; after the first call this is just a read from the
            // cache.
            confirmButton = (MaterialButton) fragment.findCachedView(ViewIds.mobile_payment_confirm);
            if (confirmButton != null) {
                confirmButton.setEnabled(true);
            }
        }
    }

    /**
     * The disabled-state counterpart of enableConfirmButton. It is called by the PIN watcher
     * whenever the length is not four, and by ConfirmClickListener before it submits a code.
     */
    public static final void disableConfirmButton(PaymentConfirmationFragment fragment) {
        FragmentActivity ctx = fragment.getActivity();
        if (ctx != null) {
            Intrinsics.checkExpressionValueIsNotNull(ctx, "activity ?: return");
            MaterialButton confirmButton = (MaterialButton) fragment.findCachedView(ViewIds.mobile_payment_confirm);
            if (confirmButton != null) {
                confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(ctx, R.color.colorDisabled));
            }
            // As in enableConfirmButton, a missing view is skipped rather than failing.
            confirmButton = (MaterialButton) fragment.findCachedView(ViewIds.mobile_payment_confirm);
            if (confirmButton != null) {
                confirmButton.setEnabled(false);
            }
        }
    }
}
