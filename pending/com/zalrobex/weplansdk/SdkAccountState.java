package com.zalrobex.weplansdk;

import java.util.List;

public interface SdkAccountState extends WeplanAccount {

    boolean isValid();

	List<SdkSubscriptionInfo> getActiveSdkSubscriptionList();

    boolean isValidOptIn();

    final class Checks {

        public static boolean hasAccountWithSubscriptions(SdkAccountState sdkAccountState) {
            // Account id 0 counts as no account. Both a nonzero id and at least one active
            // subscription are required.
            return sdkAccountState.getWeplanAccountId() != 0 && !sdkAccountState.getActiveSdkSubscriptionList().isEmpty();
        }

        public static boolean isAccountValid(SdkAccountState sdkAccountState) {
            return WeplanAccount.Defaults.isRegistered(sdkAccountState);
        }

        public static boolean isOptInValid(SdkAccountState sdkAccountState) {
            // Opting in alone is not enough. The state must also report itself valid.
            return sdkAccountState.isOptIn() && sdkAccountState.isValid();
        }

    }
}
