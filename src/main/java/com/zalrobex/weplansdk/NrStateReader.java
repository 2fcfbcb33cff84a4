/*
 * Lazy reader that decodes the NR restriction state kept as a number under the "data_nr_state" key
 * of a service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NrStateReader extends Lambda<RestrictionState> implements Function0<RestrictionState> {
    final JsonObject $json;

    NrStateReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final RestrictionState invoke() {
        RestrictionState restrictionState;
        JsonElement element = this.$json.get("data_nr_state");
        if (element != null) {
            int value = element.getAsInt();
            RestrictionState.Companion companion = RestrictionState.Companion;
            // An absent key, or a value that fromValue cannot match (null), gives
            // RestrictionState.None rather than an unknown marker.
            if ((restrictionState = companion.fromValue(value)) != null) {
                return restrictionState;
            }
        }
        return RestrictionState.None;
    }
}
