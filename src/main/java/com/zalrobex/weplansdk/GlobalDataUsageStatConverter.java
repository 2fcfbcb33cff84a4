/*
 * Adapts a TrafficStats2 record into the GlobalDataUsageStat view used by the stats domain,
 * mapping service state, cell environment, duration and byte counts through helper mappers.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.data.GlobalDataUsageStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalDataUsageStatConverter implements ModelStatConverter<TrafficStats2, GlobalDataUsageStat> {
    @Override
    public GlobalDataUsageStat parse(final TrafficStats2 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // The returned object keeps a reference to from and calls its getters on every access, so
        // nothing is copied at parse time; a null from is rejected before this point.
        return new GlobalDataUsageStat() {

            @Override
            public ConnectionStat getConnection() {
                return ConnectionStatMapper.toConnectionStat(from.getServiceState());
            }

            @Override
            public WeplanDate getDate() {
                return from.getStartDate();
            }

            @Override
            public TimeDuration getDuration() {
                return TimeDuration.Companion.get(from.getDurationMillis());
            }

            @Override
            public NetworkStat getNetwork() {
                return NetworkStatMapper.toNetworkStat(from.getCellEnvironment());
            }

            @Override
            public DataConsumption getDownloadConsumption() {
                // Bytes received become the download figure, and below, bytes sent become the
                // upload figure.
                return DataConsumption.Companion.get(from.getBytesIn());
            }

            @Override
            public DataConsumption getUploadConsumption() {
                return DataConsumption.Companion.get(from.getBytesOut());
            }

            @Override
            public DataConsumption getDataConsumption() {
                // Delegates to the interface's default implementation, passing this view.
                return GlobalDataUsageStat.DefaultImpls.getDataConsumption(this);
            }
        };
    }

    @Override
    public Class<TrafficStats2> getFromClazz() {
        return TrafficStats2.class;
    }
}
