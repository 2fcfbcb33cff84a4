/*
 * Maps a PhoneContact to its name, which FreeDataRepository uses as the key for SMS contacts. The
 * logic matches the call-contact key, but it is a separate instance.
 */
package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SmsContactNameKey extends Lambda<String> implements Function1<PhoneContact, String> {

    /**
     * The factory passes this shared instance for FreeData.Sms.
     */
    static final SmsContactNameKey INSTANCE = new SmsContactNameKey();

    SmsContactNameKey() {
        super(1);
    }

    public final String invoke(PhoneContact it) {
        // A null contact fails here, before its name is read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }

}
