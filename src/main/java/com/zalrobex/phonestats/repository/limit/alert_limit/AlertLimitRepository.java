/*
 * Implements the domain AlertLimitRepository by passing each call to an AlertLimitDataSource,
 * adding only non-null checks on object arguments. The two filtered queries do not go to the data
 * source; they go to the domain interface's DefaultImpls helpers, with this repository as the
 * receiver. The id-based calls accept any int and leave its handling to the data source.
 */
package com.zalrobex.phonestats.repository.limit.alert_limit;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AlertLimitRepository implements com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository {

    private final AlertLimitDataSource<AlertLimit> alertLimitDataSource;

    /**
     * The wildcard lets a data source of any AlertLimit subtype be passed in. The cast stores it
     * typed as AlertLimit, which matches how this class only reads its results as AlertLimit.
     */
    public AlertLimitRepository(AlertLimitDataSource<? extends AlertLimit> alertLimitDataSource) {
        Intrinsics.checkParameterIsNotNull(alertLimitDataSource, "alertLimitDataSource");
        this.alertLimitDataSource = (AlertLimitDataSource<AlertLimit>) alertLimitDataSource;
    }

    @Override
    public void create(DataFilterType dataFilterType, long value) {
        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
        alertLimitDataSource.create(dataFilterType, value);
    }

    @Override
    public List<AlertLimit> getAlertsByDataFilterType(DataFilterType dataFilterType) {
        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
        // The helper is given this repository rather than the data source, so any call it makes on
        // its argument lands in this class's overrides.
        return com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository.DefaultImpls.getAlertsByDataFilterType(this,
                dataFilterType);
    }

    @Override
    public List<AlertLimit> getAlertsByDataType(DataType dataType) {
        Intrinsics.checkParameterIsNotNull(dataType, "dataType");
        return com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository.DefaultImpls.getAlertsByDataType(this,
                dataType);
    }

    @Override
    public List<AlertLimit> getAll() {
        return alertLimitDataSource.getAll();
    }

    @Override
    public AlertLimit getById(int id) {
        return alertLimitDataSource.getById(id);
    }

    @Override
    public AlertLimit getLastByType(DataFilterType dataFilterType) {
        Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
        return alertLimitDataSource.getLastByType(dataFilterType);
    }

    @Override
    public void notify(int id) {
        alertLimitDataSource.notify(id);
    }

    @Override
    public void remove(int id) {
        alertLimitDataSource.remove(id);
    }

    @Override
    public void updateEnabledStatus(int id, boolean enabled) {
        alertLimitDataSource.updateEnabledStatus(id, enabled);
    }
}
