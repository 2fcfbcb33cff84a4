/*
 * Lazy reader that takes the carrier aggregation flag out of a stored service-state JSON object,
 * for use by the serializer's JSON-backed info.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CarrierAggregationReader extends Lambda<Boolean> implements Function0<Boolean> {
    final JsonObject $json;

    CarrierAggregationReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Boolean invoke() {
        JsonElement element = this.$json.get("carrier_aggregation");
        // An absent "carrier_aggregation" key reads as false instead of failing.
        return element != null ? element.getAsBoolean() : false;
    }
}
