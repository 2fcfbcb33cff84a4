/*
 * Holds one alert limit as a mutable record and exposes it through the AlertLimit interface. Plain
 * getters and setters give access field by field. The overridden AlertLimit methods read the same
 * fields under other names, so a change made through a setter shows in both views. Derived checks
 * such as hasValue or isTimeLimit are not computed here; they are forwarded to
 * AlertLimit.DefaultImpls with this instance. Reference fields start non-null and their setters
 * reject null, so every getter returns a value.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlertLimitEntity implements AlertLimit {

    public static final Companion Companion = new Companion(null);
    /**
     * Each key pairs with a field, but not always by the same word: LIMIT is "value" for
     * limitValue, ENABLED is "enabled" for hasBeenEnabled, and LATEST_NOTIFICATION_DATE is
     * "notified" for notificationDate.
     */
    public static final String TABLE_NAME = "alert_limit";
    public static final String ID = "_id";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String DATA_FILTER_TYPE = "data_filter_type";
    public static final String LIMIT = "value";
    public static final String ENABLED = "enabled";
    public static final String SYNC = "sync";
    public static final String LATEST_NOTIFICATION_DATE = "notified";
    private int id;
    private WeplanDate createdAt ;
    private WeplanDate updatedAt;
    private DataFilterType dataFilterTypeLimit;
    private long limitValue;
    private boolean hasBeenEnabled;
    private boolean sync;
    private WeplanDate notificationDate;
    
    /**
     * Seeds each date with a WeplanDate built from 0L and the filter type with
     * DataFilterType.None, so no reference field is null before any setter runs. A new entity
     * starts enabled, with id 0, a limit value of 0 and sync false.
     */
    public AlertLimitEntity() {
        createdAt = new WeplanDate(0L);
        updatedAt = new WeplanDate(0L);
        dataFilterTypeLimit = DataFilterType.None;
        notificationDate = new WeplanDate(0L);
        hasBeenEnabled = true;
    }
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final WeplanDate getCreatedAt() {
        return createdAt;
    }
    
    public final void setCreatedAt(WeplanDate createdAt) {
        // Throws if createdAt is null, which keeps the non-null state the constructor set up; the
        // other reference setters do the same.
        Intrinsics.checkParameterIsNotNull(createdAt, "<set-?>");
        this.createdAt = createdAt;
    }
    
    public final WeplanDate getUpdatedAt() {
        return updatedAt;
    }
    
    public final void setUpdatedAt(WeplanDate updatedAt) {
        Intrinsics.checkParameterIsNotNull(updatedAt, "<set-?>");
        this.updatedAt = updatedAt;
    }
    
    public final DataFilterType getDataFilterTypeLimit() {
        return dataFilterTypeLimit;
    }
    
    public final void setDataFilterTypeLimit(DataFilterType dataFilterTypeLimit) {
        Intrinsics.checkParameterIsNotNull(dataFilterTypeLimit, "<set-?>");
        this.dataFilterTypeLimit = dataFilterTypeLimit;
    }
    
    public final long getLimitValue() {
        return limitValue;
    }
    
    public final void setLimitValue(long limitValue) {
        this.limitValue = limitValue;
    }
    
    public final boolean getHasBeenEnabled() {
        return hasBeenEnabled;
    }
    
    public final void setHasBeenEnabled(boolean hasBeenEnabled) {
        this.hasBeenEnabled = hasBeenEnabled;
    }
    
    public final boolean getSync() {
        return sync;
    }
    
    public final void setSync(boolean sync) {
        this.sync = sync;
    }
    
    public final WeplanDate getNotificationDate() {
        return notificationDate;
    }
    
    public final void setNotificationDate(WeplanDate notificationDate) {
        Intrinsics.checkParameterIsNotNull(notificationDate, "<set-?>");
        this.notificationDate = notificationDate;
    }
    
    /**
     * The interface getters below return the same fields as the plain getters; for example,
     * getAlertId and getId both read id, so both must change together if a field is replaced.
     */
    @Override
    public int getAlertId() {
        return this.id;
    }
    
    @Override
    public Class<?> getClazz() {
        return AlertLimit.DefaultImpls.getClazz(this);
    }
    
    @Override
    public WeplanDate getCreatedAtDate() {
        return this.createdAt;
    }
    
    @Override
    public WeplanDate getUpdatedAtDate() {
        return this.updatedAt;
    }
    
    @Override
    public DataFilterType getDataFilterType() {
        return this.dataFilterTypeLimit;
    }
    
    @Override
    public long getValue() {
        return this.limitValue;
    }
    
    @Override
    public boolean isEnabled() {
        return this.hasBeenEnabled;
    }
    
    @Override
    public boolean synced() {
        return this.sync;
    }
    
    @Override
    public WeplanDate getLatestNotificationDate() {
        return this.notificationDate;
    }
    
    @Override
    public boolean hasBeenNotifiedOnPeriod(WeplanInterval period) {
        // The null check runs before delegation, so a null period fails here rather than inside
        // DefaultImpls.
        Intrinsics.checkParameterIsNotNull(period, "period");
        return AlertLimit.DefaultImpls.hasBeenNotifiedOnPeriod(this, period);
    }
    
    @Override
    public boolean hasValue() {
        // Passes this entity to the interface's shared default, so the answer depends on this
        // object's state but the rule itself is not kept in this class.
        return AlertLimit.DefaultImpls.hasValue(this);
    }
    
    @Override
    public boolean isDataLimit() {
        return AlertLimit.DefaultImpls.isDataLimit(this);
    }
    
    @Override
    public boolean isSet() {
        return AlertLimit.DefaultImpls.isSet(this);
    }
    
    @Override
    public boolean isTimeLimit() {
        return AlertLimit.DefaultImpls.isTimeLimit(this);
    }
    
    @Override
    public boolean isUnlimited() {
        return AlertLimit.DefaultImpls.isUnlimited(this);
    }
    
    /**
     * Companion has only constructors and no state; the table and key constants live on the outer
     * class.
     */
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
