/*
 * Pairs a date with start and end RilRadioTechnology values.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimeRange {
    WeplanDate getDate();

    RilRadioTechnology getEnd();

    RilRadioTechnology getStart();
}
