package com.zalrobex.weplansdk;

import g.y.c.Function0;
import g.y.d.Lambda;

/**
 * Supplies the lazy ActivityConfig serializer, built by GsonProvider on first access.
 */
final class ProviderInitializer extends Lambda implements Function0<Serializer<ActivityConfig>> {
	public static final ProviderInitializer INSTANCE = new ProviderInitializer();
	
	ProviderInitializer() {
		super(0);
	}
	
	@Override
	public final Serializer<ActivityConfig> invoke() {
		return GsonProvider.Companion.createSerializer(ActivityConfig.class);
	}
}
