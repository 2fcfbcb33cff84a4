package com.zalrobex.sdk.stats.domain.model.serializer;

import c.d.c.l_2;
import c.d.c.o;

import g.y.c.a;
import g.y.d.j_2;

final class ServiceStateStatChannelProvider extends j_2 implements a<Integer> {
    final o json;

    ServiceStateStatChannelProvider(o json) {
        super(0);
        this.json = json;
    }

    /**
     * An absent "channel" key yields -1.
     */
    public final Integer invoke() {
        l_2 element = this.json.F("channel");
        return element != null ? element.i() : -1;
    }
}
