/*
 * Presents one AppUsageInfo record as an AppThroughputStat by forwarding each getter to the
 * wrapped record and converting nested values through the connection, coverage, mobility and
 * session-stats mappers. No values are cached: every call reads the record again, so results
 * follow whatever the record returns at that moment. Direction drives the byte count, since
 * getDataConsumption asks getType whether the record is a download or an upload and picks the
 * matching counter.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AppThroughputStatWrapper implements AppThroughputStat {
    final AppUsageInfo appUsageInfo;

    AppThroughputStatWrapper(AppUsageInfo appUsageInfo) {
        this.appUsageInfo = appUsageInfo;
    }

    /**
     * Picks the byte counter that matches the direction: for example, a record with isDownload
     * true, 5000 bytes in and 200 bytes out yields 5000, while the same record as an upload yields
     * 200.
     */
    private final long getBytesByType() {
        ThroughputType type = getType();
        if (type == ThroughputType.Unknown) {
            return 0L;
        }
        if (type == ThroughputType.Download) {
            return this.appUsageInfo.getBytesIn();
        }
        if (type == ThroughputType.Upload) {
            return this.appUsageInfo.getBytesOut();
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public String getAppName() {
        return this.appUsageInfo.getAppName();
    }

    @Override
    public ConnectionStat getConnection() {
        return ConnectionStatMapper.toConnectionStat(this.appUsageInfo.getConnection());
    }

    @Override
    public CoverageStat getCoverage() {
        // Coverage is read through the record's network info, so that network object must be
        // present.
        return StatMappingKt.toCoverageStat(this.appUsageInfo.getNetwork().getCoverage());
    }

    @Override
    public DataConsumption getDataConsumption() {
        // The amount comes from getBytesByType, so it reflects only one direction of traffic,
        // never the sum of both.
        return DataConsumption.Companion.get(getBytesByType());
    }

    @Override
    public WeplanDate getDate() {
        return this.appUsageInfo.getDate();
    }

    @Override
    public TimeDuration getDuration() {
        return TimeDuration.Companion.get(this.appUsageInfo.getDurationMillis());
    }

    @Override
    public MobilityStat getMobility() {
        return MobilityMapper.toMobilityStat(this.appUsageInfo.getMobility());
    }

    @Override
    public String getPackageName() {
        return this.appUsageInfo.getAppPackage();
    }

    @Override
    public ThroughputSessionStatisticsStat getSessionStats() {
        SessionStats sessionStats = this.appUsageInfo.getSessionStats();
        // Throws when the record carries no session stats, so callers should only ask for them on
        // records that have them.
        Intrinsics.checkNotNull(sessionStats);
        return ThroughputSessionStatsMapper.toStat(sessionStats);
    }

    @Override
    public ThroughputType getType() {
        // Only two outcomes: isDownload true gives Download, and false gives Upload.
        return this.appUsageInfo.isDownload() ? ThroughputType.Download : ThroughputType.Upload;
    }

    @Override
    public boolean isCellDataAvailable() {
        // Availability is just a null check on the record's cell data; the data itself is not
        // inspected.
        return this.appUsageInfo.getCellData() != null;
    }

    @Override
    public boolean isWifiDataAvailable() {
        return this.appUsageInfo.getWifiData() != null;
    }

    @Override
    public double getThroughput() {
        // Both throughput getters hand this wrapper to the interface's shared default
        // implementation rather than computing a value here.
        return AppThroughputStat.DefaultImpls.getThroughput(this);
    }

    @Override
    public String getThroughputReadable() {
        return AppThroughputStat.DefaultImpls.getThroughputReadable(this);
    }
}
