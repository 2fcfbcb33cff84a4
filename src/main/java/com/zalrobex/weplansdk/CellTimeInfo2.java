/*
 * Gives read access to a network info record along with its creation and update dates, rank,
 * sequence and elapsed time, plus its start, end and duration. The rank, sequence and duration are
 * boxed and may be null.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellTimeInfo2 {
    AppInfo4 getNetworkInfo();
    WeplanDate getCreationDate();
    WeplanDate getUpdateDate();
    Integer getRank();

    Long getSequence();
    long getElapsedTime();

    WeplanDate getStartDate();
    WeplanDate getEndDate();
    Long getDuration();
}
