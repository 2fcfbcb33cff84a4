package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KpiSettingGsonProvider extends Lambda<Gson> implements Function0<Gson> {
	public static final KpiSettingGsonProvider instance = new KpiSettingGsonProvider();

	KpiSettingGsonProvider() {
		super(0);
	}

	@Override
	public final Gson invoke() {
		// Registers dedicated adapters for AggregationPolicy and StorageLimits, the two policy
		// types KpiSettingJsonAdapter writes and reads.
		GsonBuilder builder = new GsonBuilder();
		builder.disableHtmlEscaping();
		builder.registerTypeHierarchyAdapter(AggregationPolicy.class, new AggregationPolicySerializer());
		builder.registerTypeHierarchyAdapter(StorageLimits.class, new CellKpiSettingsAdapter());
		return builder.create();
	}
}
