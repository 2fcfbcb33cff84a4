/*
 * Describes one detected activity type with its start and end dates.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface ActivityEvent {
    ActivityType getActivity();

    WeplanDate getEndDate();

    WeplanDate getStartDate();
}
