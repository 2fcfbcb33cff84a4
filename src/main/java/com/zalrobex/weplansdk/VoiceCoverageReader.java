/*
 * Lazy reader that decodes the voice coverage kept as a numeric code under "voice_coverage" in a
 * service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VoiceCoverageReader extends Lambda<CoverageType> implements Function0<CoverageType> {
    final JsonObject $json;

    VoiceCoverageReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final CoverageType invoke() {
        CoverageType coverageType;
        JsonElement element = this.$json.get("voice_coverage");
        if (element != null) {
            int value = element.getAsInt();
            CoverageType.CoverageFinder companion = CoverageType.Companion;
            // An absent key, or a code the lookup does not match (null from fromCode), falls
            // through to COVERAGE_UNKNOWN, so the getter never returns null.
            if ((coverageType = companion.fromCode(value)) != null) {
                return coverageType;
            }
        }
        return CoverageType.COVERAGE_UNKNOWN;
    }
}
