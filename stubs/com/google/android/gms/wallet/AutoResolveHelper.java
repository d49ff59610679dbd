/*
 * Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served): hands a task's
 * outcome to the activity's onActivityResult, on the main thread, as Google Pay's sheet would:
 * RESULT_OK with the payment data, RESULT_ERROR with the status of a failure, RESULT_CANCELED
 * when the task was cancelled (the user closed the sheet: not paid).
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T extends AutoResolvableResult> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
            } else if (done.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                done.getResult().putIntoIntent(data);
            } else {
                resultCode = RESULT_ERROR;
                Exception e = done.getException();
                Status status = e instanceof ApiException ? new Status(((ApiException) e).getStatusCode()) : new Status(CommonStatusCodes.INTERNAL_ERROR);
                // Only the status code goes into the intent in this stub; the real helper puts the
                // whole Status, message included, into it.
                data.putExtra(EXTRA_STATUS, status.getStatusCode());
            }
            // No payment sheet or other activity is started in this stub: onActivityResult is
            // called directly by reflection, and the result is dropped if the activity is
            // finishing or destroyed.
            new Handler(Looper.getMainLooper()).post(() -> deliver(activity, requestCode, resultCode, data));
        });
    }

    /** The status of a RESULT_ERROR intent, or null. */
    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) return null;
        return new Status(data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR));
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
