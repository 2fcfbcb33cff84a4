/*
 * Contract for records that report whether they are synced and when they were created and updated.
 */
package com.zalrobex.phonestats.domain;

import com.zalrobex.utils.date.WeplanDate;

public interface Syncable{
    boolean synced();

    WeplanDate getCreatedAtDate();

    WeplanDate getUpdatedAtDate();
}
