/*
 * Function0 that DeserializedEventSettings evaluates lazily. It returns the JSON minConsumption
 * value, or 0 when the key is missing, so thresholds become 0 when neither key is present.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;

final class MinConsumptionReader implements Function0<Long> {

    private final JsonObject json;

    MinConsumptionReader(JsonObject json) {
        this.json = json;
    }

    @Override
    public Long invoke() {
        return json.has("minConsumption") ? json.get("minConsumption").getAsLong() : 0L;
    }
}
