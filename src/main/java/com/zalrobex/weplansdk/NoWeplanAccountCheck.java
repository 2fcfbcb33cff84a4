/*
 * Feature toggle that is on exactly when the SDK account lookup for the context reports no valid
 * account; it re-checks on every isEnabled call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class NoWeplanAccountCheck implements FeatureToggle {

    private final Context context;

    public NoWeplanAccountCheck(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return !SdkFactory4.getSdkAccount(this.context).hasValidWeplanAccount();
    }

}
