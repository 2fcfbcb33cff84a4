/*
 * Lets a component be enabled with an optional aggregation policy and storage limits.
 */
package com.zalrobex.weplansdk;

public interface Enableable {
	void enable(AggregationPolicy aggregationPolicy, StorageLimits storageLimits);

	public static final class EnableableDefaults {
		/**
		 * Bit 1 of the mask nulls aggregationPolicy and bit 2 nulls storageLimits, so mask 3 calls
		 * enable(null, null); a non-null last argument throws.
		 */
		public static /* synthetic */ void enable$default(Enableable enableable, AggregationPolicy aggregationPolicy, StorageLimits storageLimits, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enable");
			}
			if ((i & 1) != 0) {
				aggregationPolicy = null;
			}
			if ((i & 2) != 0) {
				storageLimits = null;
			}
			enableable.enable(aggregationPolicy, storageLimits);
		}

		public static void enableDefault(Enableable enableable) {
		}
	}
}
