/*
 * Handles a tap on the mobile-payment confirm button. It first greys out and disables that button,
 * then reads the code typed into the fragment's PIN view and sends it, together with the order
 * details it was created with, to the fragment's payments interactor.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.chaos.view.PinView;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
        /**
         * Captured once when PaymentConfirmationFragment wires the button. The fragment supplies
         * both the interactor and the cached views at tap time.
         */
        public final OrderDetails orderDetails;
        public final PaymentConfirmationFragment fragment;

        @Override
        public final void onClick(View view) {

            // Runs before anything else. The button only becomes enabled again when the PIN text
            // changes back to four characters, so repeated taps cannot resubmit the same code.
            PaymentConfirmationFragment.disableConfirmButton(this.fragment);
            PaymentsInteractor interactor = this.fragment.interactor;
            if (interactor == null) {
                // This throws when injection has not yet set the interactor. The following throw
                // null cannot be reached.
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
                throw null;
            }

            AppCompatEditText pinView = (AppCompatEditText) ((PinView) this.fragment.findCachedView(ViewIds.mobile_payment_pin_view));
            Intrinsics.checkExpressionValueIsNotNull((AppCompatEditText) pinView, "mobile_payment_pin_view");
            // String.valueOf returns the text "null" when getText() returns null, rather than
            // throwing.
            String code = String.valueOf(((AppCompatEditText) pinView).getText());
            Intrinsics.checkExpressionValueIsNotNull(this.orderDetails, "b");
            interactor.confirmMobilePayment(code, this.orderDetails);
        }

        public ConfirmClickListener(OrderDetails orderDetails, PaymentConfirmationFragment fragment) {
            this.orderDetails = orderDetails;
            this.fragment = fragment;
        }
    }
