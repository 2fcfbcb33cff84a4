/*
 * Declares storage operations for alert limits. An alert limit is created from a filter type and a
 * value, and is afterwards addressed by its int id. ALERT_LIMIT lets an implementation return its
 * own AlertLimit subtype.
 */
package com.zalrobex.phonestats.repository.limit.alert_limit;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;

import java.util.List;

public interface AlertLimitDataSource<ALERT_LIMIT extends AlertLimit> {

    void create(DataFilterType dataFilterType, long value);

    List<ALERT_LIMIT> getAll();

    AlertLimit getById(int id);

    ALERT_LIMIT getLastByType(DataFilterType dataFilterType);

    void notify(int id);

    void remove(int id);

    void updateEnabledStatus(int id, boolean enabled);
}
