/*
 * Holds one reset record as a mutable bean: the data type it applies to, the reset date, a sync
 * flag, an id, and creation and update dates, with string constants naming the table and its
 * columns. It answers the Reset interface directly from these fields, with no derived values. Each
 * interface getter has a twin accessor over the same field, and the setters store values as given.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.period.prepaid.Reset;
import com.zalrobex.utils.date.WeplanDate;

public final class ResetEntity implements Reset {

    public static final Companion Companion = new Companion();

    public static final String ID = "_id";
    public static final String DATA_TYPE = "data_type";
    public static final String DATE = "date";
    public static final String SYNC = "sync";
    public static final String TABLE_NAME = "reset";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    private int id;

    /**
     * Starts as DataType.Unknown, and the dates as WeplanDate(0L), so a new entity returns
     * non-null values before any setter runs.
     */
    private DataType resetDataType = DataType.Unknown;

    private WeplanDate resetDate = new WeplanDate(0L);

    private boolean sync;

    private WeplanDate createdAt = new WeplanDate(0L);

    private WeplanDate updatedAt = new WeplanDate(0L);

    @Override
    public WeplanDate getDate() {
        // getDate and getResetDate read the same field, as do getDataType and getResetDataType, so
        // a setter change shows through both names.
        return resetDate;
    }

    @Override
    public DataType getDataType() {
        return resetDataType;
    }

    @Override
    public WeplanDate getCreatedAtDate() {
        return createdAt;
    }

    @Override
    public WeplanDate getUpdatedAtDate() {
        return updatedAt;
    }

    public final int getId() {
        return id;
    }

    public final DataType getResetDataType() {
        return resetDataType;
    }

    public final WeplanDate getResetDate() {
        return resetDate;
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

    public final void setId(int id) {
        this.id = id;
    }

    public final void setResetDataType(DataType resetDataType) {
        this.resetDataType = resetDataType;
    }

    public final void setResetDate(WeplanDate resetDate) {
        this.resetDate = resetDate;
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

    @Override
    public boolean synced() {
        // Reports the stored flag, which only setSync changes; getSync returns the same value.
        return sync;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
