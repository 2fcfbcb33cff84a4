/*
 * Global data usage for a date, with connection, network, duration and separate upload and
 * download consumption. DefaultImpls derives the combined consumption from the two directions.
 */
package com.zalrobex.sdk.stats.domain.data;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

public interface GlobalDataUsageStat {
    ConnectionStat getConnection();

    DataConsumption getDataConsumption();

    WeplanDate getDate();

    DataConsumption getDownloadConsumption();

    TimeDuration getDuration();

    NetworkStat getNetwork();

    DataConsumption getUploadConsumption();

    final class DefaultImpls {
        public static DataConsumption getDataConsumption(GlobalDataUsageStat globalDataUsageStat) {
            // Adds the byte counts of both directions before building the result, e.g. 300 upload
            // bytes and 700 download bytes give DataConsumption.Companion.get(1000).
            return DataConsumption.Companion.get(globalDataUsageStat.getUploadConsumption().getBytes() + globalDataUsageStat.getDownloadConsumption().getBytes());
        }
    }
}
