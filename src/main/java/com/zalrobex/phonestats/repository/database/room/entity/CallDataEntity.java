/*
 * Holds one call record and exposes it as CallData. The plain accessors and the interface getters
 * read the same fields; for example, contactName backs both getContactName and getName. Reference
 * fields start non-null (empty strings, a WeplanDate built from 0L, CallType.UNKNOWN) and their
 * setters reject null. The millisecond duration and the icon come from CallData defaults.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.CallType;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallDataEntity implements CallData {

    public static final Companion Companion = new Companion(null);
    /**
     * Keys pair with fields, though not always by name: DATE is "update_date" for callDate, and
     * NAME is "name" for contactName.
     */
    public static final String TABLE_NAME = "call_data";
    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String TYPE = "type";
    public static final String DURATION = "duration";
    public static final String DATE = "update_date";
    private int id;
    private String contactName = "";
    private String phoneNumber = "";
    private WeplanDate callDate = new WeplanDate(0L);
    private CallType callType = CallType.UNKNOWN;
    /**
     * Returned unchanged by getDurationRealInSeconds, so setCallDuration takes a seconds count: a
     * call of 2 minutes 5 seconds is stored as 125.
     */
    private int callDuration;
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final String getContactName() {
        return contactName;
    }
    
    public final void setContactName(String contactName) {
        Intrinsics.checkParameterIsNotNull(contactName, "<set-?>");
        this.contactName = contactName;
    }
    
    public final String getPhoneNumber() {
        return phoneNumber;
    }
    
    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }
    
    public final WeplanDate getCallDate() {
        return callDate;
    }
    
    public final void setCallDate(WeplanDate callDate) {
        Intrinsics.checkParameterIsNotNull(callDate, "<set-?>");
        this.callDate = callDate;
    }
    
    public final CallType getCallType() {
        return callType;
    }
    
    public final void setCallType(CallType callType) {
        // Rejects null so that getType never returns null; a record whose type is never set keeps
        // CallType.UNKNOWN from the field default.
        Intrinsics.checkParameterIsNotNull(callType, "<set-?>");
        this.callType = callType;
    }
    
    public final int getCallDuration() {
        return callDuration;
    }
    
    public final void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }
    
    @Override
    public String getName() {
        return this.contactName;
    }
    
    @Override
    public String getNumber() {
        return this.phoneNumber;
    }
    
    @Override
    public CallType getType() {
        return this.callType;
    }
    
    @Override
    public int getDurationRealInSeconds() {
        return this.callDuration;
    }
    
    @Override
    public int getDurationRealInMillis() {
        // No millisecond field is stored; the value comes from the CallData default on this
        // instance.
        return CallData.super.getDurationRealInMillis();
    }
    
    @Override
    public WeplanDate getDate() {
        return this.callDate;
    }
    
    @Override
    public <T> T getIcon(Class<T> clazz) {
        // The null check on clazz runs first; then the CallData default chooses the icon.
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        return CallData.super.getIcon(clazz);
    }
    
    /**
     * Companion has only constructors and no state.
     */
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
