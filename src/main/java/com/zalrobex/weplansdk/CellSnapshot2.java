/*
 * Describes a dated cell snapshot: serving, primary, secondary and neighbour cells as JSON
 * entities, plus signal level, cell counts and timing values.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellSnapshot2 extends DatedSubscriptionInfo {

	JsonEntity getPrimaryCell();

	JsonEntity getSecondaryCell();

	JsonEntity getNeighbourCell();

	int getSignalLevel();

	long getUpdateTime();

	int getServingCellCount();

	int getNeighbourCount();

	long getFirstSeen();

	long getLastSeen();

	long getDuration();

	JsonEntity getServingCell();

	@Override
	WeplanDate getDate();

	final class CellSnapshotDefaults {
		/**
		 * The cell tag is the helper's getSdkVersionName result, and the SIM slot is its
		 * getSdkVersion result.
		 */
		public static String getCellTag(CellSnapshot2 cellSnapshot2) {
			return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(cellSnapshot2);
		}

		public static int getSimSlot(CellSnapshot2 cellSnapshot2) {
			return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersion(cellSnapshot2);
		}
	}

	int getCellIndex();
}
