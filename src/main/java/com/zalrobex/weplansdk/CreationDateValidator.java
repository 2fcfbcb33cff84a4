/*
 * Feature toggle that is enabled only during the twelve hours after the SDK account's creation
 * date, as read from the repository.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class CreationDateValidator implements FeatureToggle {

    private final Context context;

    public CreationDateValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // Example: an account created at 08:00 keeps this true until 20:00. The repository is read
        // on every call, so the answer changes as time passes.
        return RepositoryProviderKt.getRepository(context).getSdkAccountRepository().getSdkAccount().getCreationDate().plusHours(12).isAfterNow();
    }
}
