/*
 * CellSubscription carrying a duration in seconds, with Defaults delegating getDate to
 * CellSubscriptionHelper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimedDuration extends CellSubscription {

	int getSeconds();

	final class Defaults {
		public static WeplanDate getDate(TimedDuration timedDuration) {
			return CellSubscriptionHelper.getDate(timedDuration);
		}
	}
}
