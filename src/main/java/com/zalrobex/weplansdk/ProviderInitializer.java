/*
 * Builds, on its first call, the ActivityConfig serializer from GsonProvider.Companion;
 * ActivityConfig's companion wraps INSTANCE in a lazy value so this runs once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProviderInitializer extends Lambda<Serializer<ActivityConfig>> implements Function0<Serializer<ActivityConfig>> {
	public static final ProviderInitializer INSTANCE = new ProviderInitializer();
	
	ProviderInitializer() {
		super(0);
	}
	
	@Override
	public final Serializer<ActivityConfig> invoke() {
		return GsonProvider.Companion.createSerializer(ActivityConfig.class);
	}
}
