/*
 * Storage contract for prepaid resets: records a reset for a data type at a date and lists that
 * type's resets within an interval.
 */
package com.zalrobex.phonestats.repository.period.datasource;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.period.prepaid.Reset;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

import java.util.List;

public interface ResetDataSource<TYPE extends Reset> {
    void addReset(DataType type, WeplanDate date);

    List<TYPE> getResetList(DataType type, WeplanInterval interval);
}
