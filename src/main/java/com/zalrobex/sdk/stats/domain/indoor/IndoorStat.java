package com.zalrobex.sdk.stats.domain.indoor;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.RingerModeStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.utils.date.WeplanDate;

/**
 * One indoor/outdoor sample: connection, coverage, device state and location at a moment.
 */
public interface IndoorStat {
    WeplanDate getDate();

    ConnectionStat getConnection();

    CoverageStat getCoverage();

    ScreenStat getScreenStat();

    MobilityStat getMobility();

    /**
     * May be null.
     */
    LocationStat getLocationStat();

    boolean isWifiDataAvailable();

    boolean isCellDataAvailable();

    RingerModeStat getRingerModeStat();
}
