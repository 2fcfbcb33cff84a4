package com.zalrobex.sdk.core.repository.kpi.mobility;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.DatedSubscriptionInfo;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.TimedDuration;

/**
 * One mobility change: the activity before and after it, with the time and place where it started
 * and ended.
 */
public interface MobilityRecord extends DatedSubscriptionInfo, TimedDuration {

    int getIdRelationLinePlan();

    ActivityType getMobilityStatus();

    ActivityType getMobilityStatusTo();

    WeplanDate getDateStart();

    WeplanDate getDateEnd();

    LocationInfo getLocationStart();

    LocationInfo getLocationEnd();

    // A stored record is the mobility snapshot (TimedDuration) it was made from.
    @Override
    default int getSeconds() {
        return getIdRelationLinePlan();
    }

    @Override
    default ActivityType getStartMobility() {
        return getMobilityStatus();
    }

    @Override
    default ActivityType getEndMobility() {
        return getMobilityStatusTo();
    }

    @Override
    default WeplanDate getStartDate() {
        return getDateStart();
    }

    @Override
    default WeplanDate getEndDate() {
        return getDateEnd();
    }

    @Override
    default LocationInfo getStartLocation() {
        return getLocationStart();
    }

    @Override
    default LocationInfo getEndLocation() {
        return getLocationEnd();
    }

    final class Defaults {
        /**
         * A record is dated by its start.
         */
        public static WeplanDate getDate(MobilityRecord record) {
            return record.getDateStart();
        }
    }
}
