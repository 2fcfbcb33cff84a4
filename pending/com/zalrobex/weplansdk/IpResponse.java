package com.zalrobex.weplansdk;

import c.d.c.x.a;
import c.d.c.x.c_2;
import g.y.d.i_2;

/**
 * Both values must be supplied at construction and are final. No accessors are defined here.
 */
public final class IpResponse {

    @a
    @c_2("service")
    private final String ipProviderUrl;
    @a
    @c_2("ip")
    private final String ip;

    public IpResponse(String ipProviderUrl, String ip) {
        i_2.e(ipProviderUrl, "ipProviderUrl");
        i_2.e(ip, "ip");
        this.ipProviderUrl = ipProviderUrl;
        this.ip = ip;
    }
}
