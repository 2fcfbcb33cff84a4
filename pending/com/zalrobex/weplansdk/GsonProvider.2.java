package com.zalrobex.weplansdk;

final class GsonProvider extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {
	public static final GsonProvider instance = new GsonProvider();

	GsonProvider() {
		super(0);
	}

	@Override
	public final c.d.c.f_2 invoke() {
		// Registers dedicated adapters for AggregationPolicy and StorageLimits, the two policy
		// types KpiSettingJsonAdapter writes and reads.
		c.d.c.g_2 builder = new c.d.c.g_2();
		builder.c();
		builder.f(AggregationPolicy.class, new AggregationPolicySerializer());
		builder.f(StorageLimits.class, new CellKpiSettingsAdapter());
		return builder.b();
	}
}
