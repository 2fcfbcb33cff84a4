/*
 * Pairs a data type with a date for a prepaid plan and extends Syncable.
 */
package com.zalrobex.phonestats.domain.period.prepaid;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.Syncable;
import com.zalrobex.utils.date.WeplanDate;

public interface Reset extends Syncable {
    DataType getDataType();
    WeplanDate getDate();
}
