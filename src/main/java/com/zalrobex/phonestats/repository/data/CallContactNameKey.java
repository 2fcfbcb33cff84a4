/*
 * Maps a PhoneContact to its name, which FreeDataRepository uses as the string key for call
 * contacts.
 */
package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CallContactNameKey extends Lambda<String> implements Function1<PhoneContact, String> {

    /**
     * The factory passes this shared instance when it builds the call-contact free repository.
     */
    static final CallContactNameKey INSTANCE = new CallContactNameKey();

    CallContactNameKey() {
        super(1);
    }

    public final String invoke(PhoneContact it) {
        // A null contact fails here, before its name is read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getName();
    }

}
