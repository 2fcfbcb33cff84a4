/*
 * Read-only model of one ping run. It holds the request settings (interval, count, target address
 * and URL), the measured results grouped under Stats, and the device context at that time:
 * connection, coverage, mobility, call and screen state. Stats splits the results into jitter,
 * latency and packet figures, and each is exposed only through getters.
 */
package com.zalrobex.sdk.stats.domain.ping;

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

public interface PingStat {

    interface Stats {

        interface Jitter {
            double getAvg();
            double getMax();
            double getMin();
        }

        interface Latency {
            double getAvg();
            double getMDev();
            double getMax();
            double getMin();
        }

        interface Packet {
            double getLoss();
            int getReceived();
            int getTime();
            int getTransmitted();
        }

        Jitter getJitter();
        Latency getLatencyInfo();
        Packet getPacketInfo();
    }

    /**
     * Interval and count describe how the run was set up, while the measured timing lives under
     * Stats.
     */
    TimeDuration getInterval();
    int getCount();

    String getIp();
    String getUrl();

    Stats getStats();

    WeplanDate getDate();

    ConnectionStat getConnection();

    CoverageStat getCoverage();

    MobilityStat getMobility();

    CallStatusStat getCallStatus();

    ScreenStat getScreenStatus();
}
