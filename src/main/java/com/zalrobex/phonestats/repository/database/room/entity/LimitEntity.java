/*
 * Holds one limit record as a mutable bean: a filter type, a numeric value, a sync flag, an id,
 * and creation and update dates, with string constants naming the table and its columns. It
 * answers the Limit interface from these fields. Its derived checks (hasValue, isSet, isDataLimit,
 * isTimeLimit, isUnlimited) each pass this object to Limit.DefaultImpls instead of holding their
 * own logic. The setters store values as given, with no checks.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.utils.date.WeplanDate;

public final class LimitEntity implements Limit {

    /**
     * Single instance of a holder class that carries no members.
     */
    public static final Companion Companion = new Companion();

    public static final String ID = "_id";
    public static final String DATA_FILTER_TYPE = "data_filter_type";
    public static final String LIMIT = "value";
    public static final String SYNC = "sync";
    public static final String TABLE_NAME = "data_limit";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    private int id;

    /**
     * The defaults are DataFilterType.None here and WeplanDate(0L) for both dates, so a fresh
     * entity returns non-null values before any setter runs.
     */
    private DataFilterType dataFilterTypeLimit = DataFilterType.None;

    private long limitValue;

    private boolean sync;

    private WeplanDate createdAt = new WeplanDate(0L);

    private WeplanDate updatedAt = new WeplanDate(0L);

    public LimitEntity() {
    }

    @Override
    public DataFilterType getDataFilterType() {
        // This getter and getDataFilterTypeLimit read the same field. Likewise getValue and
        // getLimitValue share one field, and synced and getSync share another, so a setter change
        // shows through both names.
        return dataFilterTypeLimit;
    }

    @Override
    public long getValue() {
        return limitValue;
    }

    @Override
    public WeplanDate getCreatedAtDate() {
        return createdAt;
    }

    @Override
    public WeplanDate getUpdatedAtDate() {
        return updatedAt;
    }

    @Override
    public boolean synced() {
        return sync;
    }

    @Override
    public boolean hasValue() {
        // Nothing is cached here: each call hands this object to the shared helper again, so
        // values stored through the setters count on the next call.
        return Limit.DefaultImpls.hasValue(this);
    }

    @Override
    public boolean isDataLimit() {
        return Limit.DefaultImpls.isDataLimit(this);
    }

    @Override
    public boolean isSet() {
        return Limit.DefaultImpls.isSet(this);
    }

    @Override
    public boolean isTimeLimit() {
        return Limit.DefaultImpls.isTimeLimit(this);
    }

    @Override
    public boolean isUnlimited() {
        return Limit.DefaultImpls.isUnlimited(this);
    }

    public final DataFilterType getDataFilterTypeLimit() {
        return dataFilterTypeLimit;
    }

    public final int getId() {
        return id;
    }

    public final long getLimitValue() {
        return limitValue;
    }

    public final WeplanDate getCreatedAt() {
        return createdAt;
    }

    public final WeplanDate getUpdatedAt() {
        return updatedAt;
    }

    public final boolean getSync() {
        return sync;
    }

    public final void setDataFilterTypeLimit(DataFilterType dataFilterTypeLimit) {
        this.dataFilterTypeLimit = dataFilterTypeLimit;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLimitValue(long limitValue) {
        this.limitValue = limitValue;
    }

    public final void setCreatedAt(WeplanDate createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(WeplanDate updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setSync(boolean sync) {
        this.sync = sync;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
