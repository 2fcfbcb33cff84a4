package com.zalrobex.weplansdk;

final class SyncPolicyLazy extends g.y.d.j_2 implements g.y.c.a<StorageLimits> {
	final c.d.c.o json;

	@Override
	public final StorageLimits invoke() {
		// A missing syncPolicy key yields null, matching serialize, which omits null policies.
		return (StorageLimits) (this.json.I("syncPolicy") ? (StorageLimits) KpiSettingJsonAdapter.Companion.getGson(KpiSettingJsonAdapter.companion).g(this.json.F("syncPolicy"), StorageLimits.class) : null);
	}

	SyncPolicyLazy(c.d.c.o json) {
		super(0);
		this.json = json;
	}
}
