/*
 * Stand-in for Google Pay's AutoResolvableResult (play-services-wallet, not served): a result that
 * AutoResolveHelper hands to the activity.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public interface AutoResolvableResult {

    /** Writes this result into the intent the activity receives. */
    void putIntoIntent(Intent intent);
}
