/*
 * Lazy reader that decodes the NR frequency range kept as a numeric code under
 * "nr_frequency_range" in a service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NrFrequencyRangeReader extends Lambda<FrequencyRange> implements Function0<FrequencyRange> {
    final JsonObject $json;

    NrFrequencyRangeReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final FrequencyRange invoke() {
        FrequencyRange frequencyRange;
        JsonElement element = this.$json.get("nr_frequency_range");
        if (element != null) {
            int value = element.getAsInt();
            FrequencyRange.FrequencyRangeFinder companion = FrequencyRange.Companion;
            // An absent key, or a code that fromCode maps to null, falls back to
            // FrequencyRange.Unknown, so the getter never returns null.
            if ((frequencyRange = companion.fromCode(value)) != null) {
                return frequencyRange;
            }
        }
        return FrequencyRange.Unknown;
    }
}
