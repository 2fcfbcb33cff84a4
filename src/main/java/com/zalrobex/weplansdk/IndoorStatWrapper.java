package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.RingerModeStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.utils.date.WeplanDate;

/**
 * Maps each field from the snapshot on every call. Nothing is cached.
 */
public final class IndoorStatWrapper implements IndoorStat {

    final NetworkSnapshot2 snapshot;

    IndoorStatWrapper(NetworkSnapshot2 snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public ConnectionStat getConnection() {
        return ConnectionStatMapper.toConnectionStat(this.snapshot.getConnection());
    }

    @Override
    public CoverageStat getCoverage() {
        return StatMappingKt.toCoverageStat(this.snapshot.getNetwork().getCoverage());
    }

    @Override
    public WeplanDate getDate() {
        return this.snapshot.getDate();
    }

    @Override
    public LocationStat getLocationStat() {
        LocationInfo location = this.snapshot.getNetworkInfo();
        // No location info yields a null LocationStat rather than an empty one.
        return location != null ? LocationStatMapper.toStat(location) : null;
    }

    @Override
    public MobilityStat getMobility() {
        return MobilityMapper.toMobilityStat(this.snapshot.getThroughput());
    }

    @Override
    public RingerModeStat getRingerModeStat() {
        return RingerModeStatMapper.toRingerModeStat(this.snapshot.getRingerMode());
    }

    @Override
    public ScreenStat getScreenStat() {
        return ScreenStatKt.toStat(this.snapshot.getScreenUsageInfo().getState());
    }

    /**
     * Keyed to getPlanInfo, the same value StatsSnapshotSerializer writes as cellData.
     */
    @Override
    public boolean isCellDataAvailable() {
        return this.snapshot.getPlanInfo() != null;
    }

    /**
     * Keyed to getCellSetting, the same value StatsSnapshotSerializer writes as wifiData.
     */
    @Override
    public boolean isWifiDataAvailable() {
        return this.snapshot.getCellSetting() != null;
    }
}
