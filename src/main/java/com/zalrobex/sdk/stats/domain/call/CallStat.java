/*
 * Describes one call: its date, direction type, Csfb flag, phone number, total and off-hook
 * durations, plus the connection, coverage and mobility stats captured for it.
 */
package com.zalrobex.sdk.stats.domain.call;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

public interface CallStat {
    WeplanDate getDate();

    CallStatType getType();

    boolean hasCsfb();

    String getPhoneNumber();

    TimeDuration getTotalDuration();

    ConnectionStat getConnection();

    CoverageStat getCoverage();

    MobilityStat getMobility();

    TimeDuration getOffhookTime();
}
