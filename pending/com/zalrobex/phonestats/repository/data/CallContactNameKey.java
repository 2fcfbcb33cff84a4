package com.zalrobex.phonestats.repository.data;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;

import g.y.c.l_2;
import g.y.d.i_2;
import g.y.d.j_2;

/**
 * Key for free-call contacts: name only, so contacts sharing a name collide.
 */
final class CallContactNameKey extends j_2 implements l_2<PhoneContact, String> {

    static final CallContactNameKey INSTANCE = new CallContactNameKey();

    CallContactNameKey() {
        super(1);
    }

    public final String invoke(PhoneContact it) {
        i_2.f(it, "it");
        return it.getName();
    }

}
