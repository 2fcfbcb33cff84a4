/*
 * Supplies an IntervalStatsSource through one get call.
 */
package com.zalrobex.weplansdk;

public interface ValueProvider {

	IntervalStatsSource get();
}
