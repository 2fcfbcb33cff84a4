/*
 * Deferred parser for the "syncPolicy" entry of a JSON object, producing StorageLimits via the
 * adapter's shared Gson and null when the key is missing.
 */
package com.zalrobex.weplansdk;

final class SyncPolicyLazy extends kotlin.jvm.internal.Lambda<StorageLimits> implements kotlin.jvm.functions.Function0<StorageLimits> {
	final com.google.gson.JsonObject json;

	@Override
	public final StorageLimits invoke() {
		return (StorageLimits) (this.json.has("syncPolicy") ? (StorageLimits) KpiSettingJsonAdapter.Companion.getGson(KpiSettingJsonAdapter.companion).fromJson(this.json.get("syncPolicy"), StorageLimits.class) : null);
	}

	SyncPolicyLazy(com.google.gson.JsonObject json) {
		super(0);
		this.json = json;
	}
}
