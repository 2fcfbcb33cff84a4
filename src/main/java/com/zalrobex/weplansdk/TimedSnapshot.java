/*
 * Timestamped cell state with a date, connection status and duration.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimedSnapshot extends TimestampedCellState {
    WeplanDate getDate();
    AppDescriptor getConnectionStatus();
    long getDuration();
}
