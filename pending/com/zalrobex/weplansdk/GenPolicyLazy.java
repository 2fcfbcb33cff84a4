package com.zalrobex.weplansdk;

final class GenPolicyLazy extends g.y.d.j_2 implements g.y.c.a<AggregationPolicy> {
	final c.d.c.o json;

	@Override
	public final AggregationPolicy invoke() {
		// A missing genPolicy key yields null, matching serialize, which omits null policies.
		if (this.json.I("genPolicy")) {
			return (AggregationPolicy) KpiSettingJsonAdapter.Companion.getGson(KpiSettingJsonAdapter.companion).g(this.json.F("genPolicy"), AggregationPolicy.class);
		} else {
			return null;
		}
	}

	GenPolicyLazy(c.d.c.o json) {
		super(0);
		this.json = json;
	}
}
