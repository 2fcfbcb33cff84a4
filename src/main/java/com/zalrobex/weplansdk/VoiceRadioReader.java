/*
 * Lazy reader that decodes the voice radio technology kept as a numeric code under "voice_radio"
 * in a service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VoiceRadioReader extends Lambda<RilRadioTechnology> implements Function0<RilRadioTechnology> {
    final JsonObject $json;

    VoiceRadioReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final RilRadioTechnology invoke() {
        RilRadioTechnology radioTechnology;
        JsonElement element = this.$json.get("voice_radio");
        if (element != null) {
            int value = element.getAsInt();
            RilRadioTechnology.Companion companion = RilRadioTechnology.COMPANION;
            // An absent key, or a code that fromCode turns into null, ends at
            // RIL_RADIO_TECHNOLOGY_UNKNOWN, so callers always get a value.
            if ((radioTechnology = companion.fromCode(value)) != null) {
                return radioTechnology;
            }
        }
        return RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN;
    }
}
