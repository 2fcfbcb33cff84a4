/*
 * ConnectionEvent with an Integer relation line plan id, plus Defaults helpers that forward to
 * ConnectionEventHelper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface RelationLinePlan extends ConnectionEvent {

	@Override
	Integer getRelationLinePlanId();

	final class Defaults {
		public static WeplanDate getStartDate(RelationLinePlan relationLinePlan) {
			return ConnectionEventHelper.getDate(relationLinePlan);
		}

		public static WeplanDate getEndDate(RelationLinePlan relationLinePlan) {
			return ConnectionEventHelper.getEndDate(relationLinePlan);
		}

		public static String getFormattedDate(RelationLinePlan relationLinePlan) {
			// The value is ConnectionEventHelper's phone hash; no date formatting happens here.
			return ConnectionEventHelper.getPhoneHash(relationLinePlan);
		}

		public static long getMillis(RelationLinePlan relationLinePlan) {
			// The value is the event's total byte count as returned by ConnectionEventHelper.
			return ConnectionEventHelper.getTotalBytes(relationLinePlan);
		}
	}
}
