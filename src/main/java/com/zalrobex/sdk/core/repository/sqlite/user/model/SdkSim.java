/*
 * Maps a row of the sdk_sim table through ORMLite, storing a SIM session's country, carrier,
 * display name, MCC and MNC, subscription id, linked account ids and creation time. The same
 * object exposes these values again as a SessionInfo. invoke copies another SessionInfo's values
 * into this object and returns it, so a live session can be turned into a row before saving.
 * Several SessionInfo methods are answered by SessionInfoUtils helpers applied to this object
 * rather than by stored fields.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.SessionInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "sdk_sim")
public final class SdkSim implements SessionInfo, Function1<SessionInfo, SdkSim> {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    /**
     * String columns start empty rather than null, so a fresh object's getters do not return null
     * before invoke runs.
     */
    @DatabaseField(columnName = "country_iso")
    private String countryIso = "";

    @DatabaseField(columnName = "carrier_name")
    private String carrierName = "";

    @DatabaseField(columnName = "display_name")
    private String displayName = "";

    @DatabaseField(columnName = "mcc")
    private int mcc;

    @DatabaseField(columnName = "mnc")
    private int mnc;

    @DatabaseField(columnName = "icc_id")
    private String iccId = "";

    @DatabaseField(columnName = "subscriber_id")
    private String subscriberId = "";

    /**
     * Stays -1 until invoke or setSubscriptionId sets a value.
     */
    @DatabaseField(columnName = "subscription_id")
    private int subscriptionId = -1;

    @DatabaseField(columnName = "id_weplan_account")
    private int weplanAccountId;

    @DatabaseField(columnName = "id_relation_line_plan")
    private int relationLinePlanId;

    @DatabaseField(columnName = "id_relation_weplan_device")
    private int relationWeplanDevice;

    @DatabaseField(columnName = "creation_timestamp")
    private long creationTimestamp;

    @Override
    public SdkSim invoke(SessionInfo sim) {
        Intrinsics.checkNotNullParameter(sim, "sim");
        this.weplanAccountId = sim.getWeplanAccountId();
        this.relationLinePlanId = sim.getRelationLinePlanId();
        this.relationWeplanDevice = sim.getRelationWeplanDeviceId();
        // Only the millis are stored; the date object itself is not kept.
        this.creationTimestamp = sim.getCreationDate().getMillis();

        this.mcc = sim.getMcc();
        this.mnc = sim.getMnc();
        this.countryIso = sim.getCountryIso();
        this.carrierName = sim.getCarrierName();
        this.displayName = sim.getDisplayName();
        this.iccId = sim.getSimOperator();
        this.subscriptionId = sim.getSubscriptionId();
        return this;
    }

    @Override
    public String getSimSerial() {
        // Returns a JSON form of this object built by SessionInfoUtils, not a stored serial
        // column.
        return SessionInfo.SessionInfoUtils.toJson(this);
    }

    public final void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public String getSimOperator() {
        return this.iccId;
    }

    @Override
    public String getCarrierName() {
        return this.carrierName;
    }

    @Override
    public String getCountryIso() {
        return this.countryIso;
    }

    @Override
    public WeplanDate getCreationDate() {
        // Computed by SessionInfoUtils from this object instead of wrapping creationTimestamp
        // directly.
        return SessionInfo.SessionInfoUtils.getDate(this);
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public int getMcc() {
        return this.mcc;
    }

    @Override
    public int getMnc() {
        return this.mnc;
    }

    @Override
    public int getRelationLinePlanId() {
        return this.relationLinePlanId;
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return this.relationWeplanDevice;
    }

    @Override
    public int getSlotIndex() {
        // Slot index is not stored, so every row reports -1.
        return -1;
    }

    @Override
    public int getSubscriptionId() {
        return this.subscriptionId;
    }

    @Override
    public int getWeplanAccountId() {
        return this.weplanAccountId;
    }

    @Override
    public boolean isOptIn() {
        // Opt-in, validity and valid opt-in are each derived by SessionInfoUtils helpers from this
        // object's current values.
        return SessionInfo.SessionInfoUtils.isAvailableNow(this);
    }

    @Override
    public boolean isValid() {
        return SessionInfo.SessionInfoUtils.isSynced(this);
    }

    @Override
    public boolean isValidOptIn() {
        return SessionInfo.SessionInfoUtils.isEnabledNow(this);
    }
}
