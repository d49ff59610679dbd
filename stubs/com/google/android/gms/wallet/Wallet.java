/*
 * Stand-in for Google Pay's Wallet entry point (play-services-wallet, not served; Google Pay is
 * billing): only the members the app calls. The client it gives answers "not ready to pay" and
 * "cancelled" unless a test's own call (PaymentsClient.setReadyToPay / setPaymentData) sets
 * another answer.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        // This stub keeps the environment, but no answer depends on it, while the real client
        // talks to Google Pay's test or production service.
        return new PaymentsClient(activity, options);
    }

    public static final class WalletOptions {
        public final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
