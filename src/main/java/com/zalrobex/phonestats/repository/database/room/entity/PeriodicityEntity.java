/*
 * Holds one periodicity record as a mutable bean: the data type it applies to, a start date, a
 * periodicity type, a custom day count, a sync flag, an id, and creation and update dates, with
 * string constants naming the table and its columns. It answers the Periodicity interface from
 * these fields. Only the duration is derived: the stored type decides between the interface's
 * shared default and the stored day count. Each interface getter has a twin accessor over the same
 * field, and the setters store values as given, with no checks.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity;
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType;
import com.zalrobex.utils.date.WeplanDate;

public final class PeriodicityEntity implements Periodicity {

    public static final Companion Companion = new Companion();

    public static final String ID                   = "_id";
    public static final String DATA_TYPE            = "data_type";
    public static final String START_DATE           = "start_date";
    public static final String TYPE                 = "type";
    public static final String CUSTOM_DAYS          = "custom_days";
    public static final String SYNC                 = "sync";
    public static final String TABLE_NAME           = "periodicity";
    public static final String CREATED_AT           = "created_at";
    public static final String UPDATED_AT           = "updated_at";

    private int id;

    /**
     * The defaults are DataType.Unknown here, PeriodicityType.Unknown for the type and
     * WeplanDate(0L) for the dates, so an entity built without setters reports Unknown kinds
     * rather than nulls.
     */
    private DataType periodicityDataType = DataType.Unknown;

    private WeplanDate periodicityStartDate = new WeplanDate(0L);

    private PeriodicityType type = PeriodicityType.Unknown;

    /**
     * Read only by getDurationInDays, and only when the type is not Monthly. The value 31 stays in
     * effect until setCustomDays replaces it, and no range check is applied.
     */
    private int customDays = 31;

    private boolean sync;

    private WeplanDate createdAt = new WeplanDate(0L);

    private WeplanDate updatedAt = new WeplanDate(0L);

    @Override
    public WeplanDate getStartDate() {
        return periodicityStartDate;
    }

    // Monthly periods use the default duration; any other type uses the custom day count.
    @Override
    public int getDurationInDays() {
        // Example: a new entity has type Unknown, so it returns customDays, which is 31. After
        // setType(Monthly) and setCustomDays(10), it returns the Periodicity.DefaultImpls result
        // and the 10 is ignored. The type must not be null, because switching on a null enum
        // throws NullPointerException.
        switch (type) {
            case Monthly:
                return Periodicity.DefaultImpls.getDurationInDays(this);
            default:
                return customDays;
        }
    }

    @Override
    public PeriodicityType getPeriodicityType() {
        // getPeriodicityType and getType return the same field, as getStartDate and
        // getPeriodicityStartDate do.
        return type;
    }

    @Override
    public DataType getDataType() {
        return periodicityDataType;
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
        // Reports the stored flag, which only setSync changes; getSync returns the same value.
        return sync;
    }

    public final int getId() {
        return id;
    }

    public final DataType getPeriodicityDataType() {
        return periodicityDataType;
    }

    public final WeplanDate getPeriodicityStartDate() {
        return periodicityStartDate;
    }

    public final PeriodicityType getType() {
        return type;
    }

    public final int getCustomDays() {
        return customDays;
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

    public final void setPeriodicityDataType(DataType periodicityDataType) {
        this.periodicityDataType = periodicityDataType;
    }

    public final void setPeriodicityStartDate(WeplanDate periodicityStartDate) {
        this.periodicityStartDate = periodicityStartDate;
    }

    public final void setType(PeriodicityType type) {
        this.type = type;
    }

    public final void setCustomDays(int customDays) {
        this.customDays = customDays;
    }

    public final void setSync(boolean sync) {
        this.sync = sync;
    }

    public final void setCreatedAt(WeplanDate createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(WeplanDate updatedAt) {
        this.updatedAt = updatedAt;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
