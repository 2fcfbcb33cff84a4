/*
 * Presents one TimestampedDataUsage record as an AppDataUsageStat by routing its figures into the
 * coverage band of the record's network. The constructor maps the network coverage to a
 * CoverageStat once and sets exactly one of four flags: 2G, 3G, 4G or unknown. Each per-band
 * getter returns the record's value when its flag is set and zero otherwise, so only one band of a
 * wrapper reports nonzero figures. Wifi figures, app identity, uid and date pass through without
 * band filtering.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.data.AppDataUsageStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

import org.jetbrains.annotations.NotNull;

public final class AppDataUsageStatWrapper implements AppDataUsageStat {

    @NotNull
    public String getAppName() {
        return this.dataUsage.getAppName();
    }

    @NotNull
    public WeplanDate getDate() {
        return this.dataUsage.getDate();
    }

    /**
     * The launch count per band is the record's pid value, shown only in the matching band. For
     * example, a 3G record with pid 5 gives getLaunches3G 5 and 0 from the other three launch
     * getters.
     */
    public int getLaunches2G() {
        return this.is2G ? this.dataUsage.getPid() : 0;
    }

    public int getLaunches3G() {
        return this.is3G ? this.dataUsage.getPid() : 0;
    }

    public int getLaunches4G() {
        return this.is4G ? this.dataUsage.getPid() : 0;
    }

    public int getLaunchesUnknown() {
        return this.isUnknown ? this.dataUsage.getPid() : 0;
    }

    @NotNull
    public DataConsumption getMobileConsumptionDownload2G() {
        // Mobile download per band is taken from the record's wifi received bytes, and is zero
        // outside the matching band.
        return DataConsumption.Companion.get(this.is2G ? this.dataUsage.getWifiRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getMobileConsumptionDownload3G() {
        return DataConsumption.Companion.get(this.is3G ? this.dataUsage.getWifiRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getMobileConsumptionDownload4G() {
        return DataConsumption.Companion.get(this.is4G ? this.dataUsage.getWifiRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getMobileConsumptionUpload2G() {
        // Mobile upload per band is taken from the record's wifi transmitted bytes, and is zero
        // outside the matching band.
        return DataConsumption.Companion.get(this.is2G ? this.dataUsage.getWifiTxBytes() : 0);
    }

    @NotNull
    public DataConsumption getMobileConsumptionUpload3G() {
        return DataConsumption.Companion.get(this.is3G ? this.dataUsage.getWifiTxBytes() : 0);
    }

    @NotNull
    public DataConsumption getMobileConsumptionUpload4G() {
        return DataConsumption.Companion.get(this.is4G ? this.dataUsage.getWifiTxBytes() : 0);
    }

    @NotNull
    public String getPackageName() {
        return this.dataUsage.getPackageName();
    }

    @NotNull
    public DataConsumption getRoamingConsumptionDownload2G() {
        // Roaming download per band is taken from the record's mobile received bytes, and is zero
        // outside the matching band.
        return DataConsumption.Companion.get(this.is2G ? this.dataUsage.getMobileRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getRoamingConsumptionDownload3G() {
        return DataConsumption.Companion.get(this.is3G ? this.dataUsage.getMobileRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getRoamingConsumptionDownload4G() {
        return DataConsumption.Companion.get(this.is4G ? this.dataUsage.getMobileRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getRoamingConsumptionUpload2G() {
        // Roaming upload per band is taken from the record's mobile transmitted bytes, and is zero
        // outside the matching band.
        return DataConsumption.Companion.get(this.is2G ? this.dataUsage.getMobileTxBytes() : 0);
    }

    @NotNull
    public DataConsumption getRoamingConsumptionUpload3G() {
        return DataConsumption.Companion.get(this.is3G ? this.dataUsage.getMobileTxBytes() : 0);
    }

    @NotNull
    public DataConsumption getRoamingConsumptionUpload4G() {
        return DataConsumption.Companion.get(this.is4G ? this.dataUsage.getMobileTxBytes() : 0);
    }

    @NotNull
    public TimeDuration getTimeUsage2G() {
        // Time usage per band is built from getLastUpdateMillis widened to long. It is zero when
        // the band does not match.
        return TimeDuration.Companion.get(this.is2G ? (long) this.dataUsage.getLastUpdateMillis() : 0);
    }

    @NotNull
    public TimeDuration getTimeUsage3G() {
        return TimeDuration.Companion.get(this.is3G ? (long) this.dataUsage.getLastUpdateMillis() : 0);
    }

    @NotNull
    public TimeDuration getTimeUsage4G() {
        return TimeDuration.Companion.get(this.is4G ? (long) this.dataUsage.getLastUpdateMillis() : 0);
    }

    @NotNull
    public TimeDuration getTimeUsageUnknown() {
        return TimeDuration.Companion.get(this.isUnknown ? (long) this.dataUsage.getLastUpdateMillis() : 0);
    }

    public DataConsumption getTotalConsumption() {
        // Delegates to AppDataUsageStat's default implementation and passes this wrapper to it.
        return AppDataUsageStat.DefaultImpls.getTotalConsumption(this);
    }

    public int getUid() {
        return this.dataUsage.getUid();
    }

    @NotNull
    public DataConsumption getUnknownConsumptionDownload() {
        // The unknown band reports wifi received bytes only when none of the 2G, 3G or 4G flags is
        // set.
        return DataConsumption.Companion.get(this.isUnknown ? this.dataUsage.getWifiRxBytes() : 0);
    }

    @NotNull
    public DataConsumption getUnknownConsumptionUpload() {
        return DataConsumption.Companion.get(this.isUnknown ? this.dataUsage.getWifiTxBytes() : 0);
    }

    @NotNull
    public DataConsumption getWifiConsumptionDownload() {
        // Wifi figures ignore coverage and come from the record's roaming byte counters.
        return DataConsumption.Companion.get(this.dataUsage.getRoamingRxBytes());
    }

    @NotNull
    public DataConsumption getWifiConsumptionUpload() {
        return DataConsumption.Companion.get(this.dataUsage.getRoamingTxBytes());
    }

    public int getWifiLaunches() {
        // Not band-filtered, so the same pid value also appears in exactly one of the per-band
        // launch getters.
        return this.dataUsage.getPid();
    }

    @NotNull
    public TimeDuration getWifiTimeUsage() {
        return TimeDuration.Companion.get((long) this.dataUsage.getLastUpdateMillis());
    }

    public boolean hasUsageStatsPermission() {
        // Returns the record's screen-on flag.
        return this.dataUsage.isScreenOn();
    }

    private final boolean is2G;
    private final boolean is3G;
    private final boolean is4G;
    private final boolean isUnknown;
    /**
     * Read only in the constructor, where it sets the four band flags.
     */
    private final CoverageStat coverage;
    /**
     * Package-private, so other classes in this package can reach the wrapped record.
     */
    final TimestampedDataUsage dataUsage;

    AppDataUsageStatWrapper(@NotNull TimestampedDataUsage dataUsage) {
        boolean z = false;
        this.dataUsage = dataUsage;
        // Coverage is resolved once here. All flags are final, so a later change in the record's
        // network does not move the figures to another band.
        this.coverage = StatMappingKt.toCoverageStat(this.dataUsage.getNetwork().getCoverage());
        this.is2G = this.coverage == CoverageStat.COVERAGE_2G;
        this.is3G = this.coverage == CoverageStat.COVERAGE_3G;
        this.is4G = this.coverage == CoverageStat.COVERAGE_4G;
        // isUnknown is true only when none of the three band flags matched, for example for any
        // CoverageStat other than 2G, 3G or 4G.
        if (!this.is2G) {
            if (!this.is3G) {
                if (!this.is4G) {
                    z = true;
                }
            }
        }
        this.isUnknown = z;
    }
}
