/*
 * Supplies, on first use by a lazy delegate, the voice radio technology of a service-state JSON
 * object from its "voice_radio" readable name.
 */
package com.zalrobex.sdk.stats.domain.model.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.zalrobex.sdk.stats.domain.model.RadioStat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceStateStatVoiceRadioProvider extends Lambda<RadioStat> implements Function0<RadioStat> {
    final JsonObject json;

    ServiceStateStatVoiceRadioProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    public final RadioStat invoke() {
        JsonElement element = this.json.get("voice_radio");
        RadioStat radioStat = RadioStat.RADIO_UNKNOWN;
        if (element != null) {
            String name = element.getAsString();
            if (name != null) {
                // Unmatched names already map to RADIO_UNKNOWN inside RadioStat's lookup, as does
                // a missing key below: "UMTS" gives RADIO_UMTS, "HSPA+" gives RADIO_UNKNOWN.
                RadioStat parsedStat = RadioStat.Companion.get(name);
                if (parsedStat != null) {
                    return parsedStat;
                }
            }
        }
        return radioStat;
    }
}
