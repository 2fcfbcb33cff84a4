/*
 * Lazy reader that decodes the voice roaming type kept as a number under "voice_roaming" in a
 * service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VoiceRoamingReader extends Lambda<RoamingType> implements Function0<RoamingType> {
    final JsonObject $json;

    VoiceRoamingReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final RoamingType invoke() {
        RoamingType roamingType;
        JsonElement element = this.$json.get("voice_roaming");
        if (element != null) {
            int value = element.getAsInt();
            RoamingType.RoamingTypeCompanion companion = RoamingType.companion;
            // An absent key, or a value that fromValue does not match (null), falls back to
            // RoamingType.Unknown.
            if ((roamingType = companion.fromValue(value)) != null) {
                return roamingType;
            }
        }
        return RoamingType.Unknown;
    }
}
