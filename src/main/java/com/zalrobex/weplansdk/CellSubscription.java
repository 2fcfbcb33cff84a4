/*
 * Extends dated subscription info with start and end dates, locations and mobility for a cell
 * session. The nested helper takes its date from the start date and hands both coverage queries to
 * the dated subscription helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellSubscription extends DatedSubscriptionInfo {

    public static final class CellSubscriptionHelper {
        public static WeplanDate getDate(CellSubscription cellSubscription) {
            return cellSubscription.getStartDate();
        }

        public static int getCoverage(CellSubscription cellSubscription) {
            return DatedSubscriptionInfoHelper.getCoverage(cellSubscription);
        }

        public static String getCoverageName(CellSubscription cellSubscription) {
            return DatedSubscriptionInfoHelper.getCoverageName(cellSubscription);
        }
    }

    LocationInfo getEndLocation();

    WeplanDate getEndDate();

    ActivityType getStartMobility();

    WeplanDate getStartDate();

    ActivityType getEndMobility();

    LocationInfo getStartLocation();
}
