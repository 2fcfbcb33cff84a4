/*
 * Read-only timed record: start, end, duration, record and update dates, plus nullable cell and
 * SIM ids.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimeWindow {
    Long getCellId();

    WeplanDate getStartDate();

    long getDuration();

    WeplanDate getEndDate();

    WeplanDate getDate();

    Long getSimId();

    WeplanDate getUpdateDate();
}
