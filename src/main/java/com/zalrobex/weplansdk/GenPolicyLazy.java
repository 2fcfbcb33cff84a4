/*
 * Deferred parser that reads the "genPolicy" entry of a JSON object into an AggregationPolicy
 * using the adapter's shared Gson, and returns null when the key is absent.
 */
package com.zalrobex.weplansdk;

final class GenPolicyLazy extends kotlin.jvm.internal.Lambda<AggregationPolicy> implements kotlin.jvm.functions.Function0<AggregationPolicy> {
	final com.google.gson.JsonObject json;

	@Override
	public final AggregationPolicy invoke() {
		if (this.json.has("genPolicy")) {
			return (AggregationPolicy) KpiSettingJsonAdapter.Companion.getGson(KpiSettingJsonAdapter.companion).fromJson(this.json.get("genPolicy"), AggregationPolicy.class);
		} else {
			return null;
		}
	}

	GenPolicyLazy(com.google.gson.JsonObject json) {
		super(0);
		this.json = json;
	}
}
