/*
 * Wraps a PhoneContact and passes its phone, name and photo URI through unchanged; getIconUri is a
 * second name for the same photo URI.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model;

import android.net.Uri;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import kotlin.jvm.internal.Intrinsics;

public final class FreeContactView
    implements PhoneContact {

    private final PhoneContact contact;

    public FreeContactView(PhoneContact contact) {
        Intrinsics.checkParameterIsNotNull(contact, "contact");
        this.contact = contact;
    }

    @Override
    public String getPhone() {
        return this.contact.getPhone();
    }

    @Override
    public String getName() {
        return this.contact.getName();
    }

    /**
     * Returns the same value as getPhotoUri, read from the wrapped contact on each call.
     */
    public final Uri getIconUri() {
        return this.contact.getPhotoUri();
    }

    @Override
    public Uri getPhotoUri() {
        return this.contact.getPhotoUri();
    }

}
