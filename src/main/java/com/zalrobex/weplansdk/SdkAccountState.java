/*
 * Account state on top of WeplanAccount. Its static defaults make validity equal registration and
 * require opt-in plus validity for a valid opt-in. A valid Weplan account needs a non-zero account
 * id and at least one active subscription.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface SdkAccountState extends WeplanAccount {

    boolean isValid();

	List<SdkSubscription> getActiveSdkSubscriptionList();

    boolean isValidOptIn();

    final class SdkAccountStateDefaults {

        public static boolean hasValidWeplanAccount(SdkAccountState sdkAccountState) {
            return sdkAccountState.getWeplanAccountId() != 0 && !sdkAccountState.getActiveSdkSubscriptionList().isEmpty();
        }

        public static boolean isValid(SdkAccountState sdkAccountState) {
            return WeplanAccount.Defaults.isRegistered(sdkAccountState);
        }

        public static boolean isValidOptIn(SdkAccountState sdkAccountState) {
            // Calls isValid on the instance, so an override of isValid changes this result too.
            return sdkAccountState.isOptIn() && sdkAccountState.isValid();
        }

    }
}
