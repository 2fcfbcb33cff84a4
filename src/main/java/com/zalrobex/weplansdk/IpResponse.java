/*
 * Holds an IP address and the service URL it came from, which Gson maps to the JSON keys "ip" and
 * "service". Both values must be non-null when the object is constructed.
 */
package com.zalrobex.weplansdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class IpResponse {

    @Expose
    @SerializedName("service")
    private final String ipProviderUrl;
    @Expose
    @SerializedName("ip")
    private final String ip;

    public IpResponse(String ipProviderUrl, String ip) {
        Intrinsics.checkNotNullParameter(ipProviderUrl, "ipProviderUrl");
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.ipProviderUrl = ipProviderUrl;
        this.ip = ip;
    }
}
