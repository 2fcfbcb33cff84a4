/*
 * Supplies the lazily read "channel" value of a service-state JSON object, returning -1 when the
 * key is absent.
 */
package com.zalrobex.sdk.stats.domain.model.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceStateStatChannelProvider extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject json;

    ServiceStateStatChannelProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    public final Integer invoke() {
        JsonElement element = this.json.get("channel");
        // getAsInt also parses a numeric string like "12"; anything it cannot read as an int
        // throws.
        return element != null ? element.getAsInt() : -1;
    }
}
