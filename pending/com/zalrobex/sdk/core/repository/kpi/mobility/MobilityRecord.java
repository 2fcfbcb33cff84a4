package com.zalrobex.sdk.core.repository.kpi.mobility;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.DatedSubscriptionInfo;
import com.zalrobex.weplansdk.LocationInfo;

/**
 * One mobility change: the activity before and after it, with the time and place where it started
 * and ended.
 */
public interface MobilityRecord extends DatedSubscriptionInfo {

    int getIdRelationLinePlan();

    ActivityType getMobilityStatus();

    ActivityType getMobilityStatusTo();

    WeplanDate getDateStart();

    WeplanDate getDateEnd();

    LocationInfo getLocationStart();

    LocationInfo getLocationEnd();

    final class Defaults {
        /**
         * A record is dated by its start.
         */
        public static WeplanDate getDate(MobilityRecord record) {
            return record.getDateStart();
        }
    }
}
