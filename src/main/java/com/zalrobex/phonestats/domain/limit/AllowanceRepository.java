/*
 * Supplies data and call limits, the last update date and a sync flag.
 */
package com.zalrobex.phonestats.domain.limit;

import com.zalrobex.utils.date.WeplanDate;

public interface AllowanceRepository {
    WeplanDate getLastUpdateDate();
    Limit getDataLimit();
    Limit getCallLimit();
    boolean isSync();
    void setSync(boolean isSync);
}
