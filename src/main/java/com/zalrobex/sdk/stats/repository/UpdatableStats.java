package com.zalrobex.sdk.stats.repository;

import com.zalrobex.utils.date.WeplanDate;

/**
 * A stored record that keeps when it was created and last updated, and how often it was updated.
 */
public interface UpdatableStats {
    int getId();

    WeplanDate getDate();

    WeplanDate getCreationDate();

    WeplanDate getUpdateDate();

    int getUpdateCount();

    void refreshUpdateInfo();
}
