/*
 * Stand-in for Google Pay's PaymentsClient (play-services-wallet, not served; Google Pay is
 * billing). It answers "not ready to pay" and, for a payment, "cancelled" (a cancelled task),
 * unless a test's own call sets another answer: setReadyToPay(true), setPaymentData(json) (paid
 * with that payment data) or setPaymentError(statusCode).
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean readyToPay;
    private static String paymentDataJson;
    private static Integer errorStatus;

    final Activity activity;
    final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** For tests only: the answer of isReadyToPay. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** For tests only: the next payments are paid with this payment data (null: cancelled). */
    public static void setPaymentData(String json) {
        paymentDataJson = json;
        errorStatus = null;
    }

    /** For tests only: the next payments fail with this status code (null: cancelled). */
    public static void setPaymentError(Integer statusCode) {
        errorStatus = statusCode;
        paymentDataJson = null;
    }

    /** For tests only: back to "not ready" and "cancelled". */
    public static void reset() {
        readyToPay = false;
        paymentDataJson = null;
        errorStatus = null;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // This stub ignores the request; the real client answers from the request's allowed
        // payment methods and what the user's device supports.
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        // This stub ignores the request and shows no sheet; the answer is only the one set by the
        // test calls above.
        if (paymentDataJson != null) {
            return Tasks.forResult(PaymentData.fromJson(paymentDataJson));
        }
        if (errorStatus != null) {
            return Tasks.forException(new ApiException(new Status(errorStatus)));
        }
        return Tasks.forCanceled();
    }
}
