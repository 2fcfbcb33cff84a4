/*
 * Decides whether a feature is on by checking the SDK account repository and the SIM status.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class WeplanAccountChecker implements FeatureToggle {
	private final Context context;
	private final SimStatusProvider simRepository;

	public WeplanAccountChecker(Context context, SimStatusProvider simStatusProvider) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simStatusProvider, "simRepository");
		this.context = context;
		this.simRepository = simStatusProvider;
	}

	@Override // com.zalrobex.weplansdk.FeatureToggle
	public boolean isEnabled() {
		SdkService sdkService = RepositoryProviderKt.getRepository(this.context).getSdkAccountRepository();
		// The repository is looked up on every call, so the result follows current state; it is
		// true only with a valid account, a service that is not disabled, and no dual SIM.
		return (sdkService.getSdkAccount().hasValidWeplanAccount() && !sdkService.isDisabled()) && !this.simRepository.isDualSim();
	}
}
