/*
 * Holds one contact as a phone and a name, exposes them through PhoneContact, and adds an id the
 * interface does not expose. Both strings start empty and their setters reject null, so getPhone
 * and getName never return null. The photo URI is not stored; it comes from the PhoneContact
 * default on this instance. The layout matches FreeCallContactEntity field for field; only
 * TABLE_NAME differs.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import android.net.Uri;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FreeSmsContactEntity implements PhoneContact {

    public static final Companion Companion = new Companion(null);
    public static final String TABLE_NAME = "free_sms_contact";
    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    private int id;
    private String contactPhone = "";
    private String contactName = "";
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final String getContactPhone() {
        return contactPhone;
    }
    
    public final void setContactPhone(String contactPhone) {
        Intrinsics.checkParameterIsNotNull(contactPhone, "<set-?>");
        this.contactPhone = contactPhone;
    }
    
    public final String getContactName() {
        return contactName;
    }
    
    public final void setContactName(String contactName) {
        Intrinsics.checkParameterIsNotNull(contactName, "<set-?>");
        this.contactName = contactName;
    }
    
    @Override
    public String getPhone() {
        return this.contactPhone;
    }
    
    @Override
    public String getName() {
        return this.contactName;
    }
    
    @Override
    public Uri getPhotoUri() {
        // No photo field exists, so the URI depends only on the PhoneContact default applied to
        // this object.
        return PhoneContact.super.getPhotoUri();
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
