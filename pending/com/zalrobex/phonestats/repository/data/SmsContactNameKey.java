package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import g.y.c.l_2;
import g.y.d.i_2;
import g.y.d.j_2;

/**
 * Key for free-SMS contacts: name only, so contacts sharing a name collide.
 */
final class SmsContactNameKey extends j_2 implements l_2<PhoneContact, String> {

    static final SmsContactNameKey INSTANCE = new SmsContactNameKey();

    SmsContactNameKey() {
        super(1);
    }

    public final String invoke(PhoneContact it) {
        i_2.f(it, "it");
        return it.getName();
    }

}
