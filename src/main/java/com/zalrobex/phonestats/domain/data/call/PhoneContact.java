/*
 * A contact's name and phone number, with a photo URI that defaults to null.
 */
package com.zalrobex.phonestats.domain.data.call;

import android.net.Uri;

public interface PhoneContact {

    String getName();
    String getPhone();
    default Uri getPhotoUri() {
        return null;
    }
}
