/*
 * Immutable API key and secret pair, which Gson writes as "key" and "secret". @Expose keeps both
 * fields in the output even when unexposed fields are excluded, and null arguments are rejected.
 */
package com.zalrobex.weplansdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCredentials {

    @SerializedName("key")
    @Expose
    private final String key;

    @SerializedName("secret")
    @Expose
    private final String secret;

    public ApiCredentials(String key, String secret) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(secret, "secret");
        this.key = key;
        this.secret = secret;
    }
}
