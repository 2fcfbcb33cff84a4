/*
 * Supplies, on first use by a lazy delegate, the voice coverage of a service-state JSON object by
 * resolving its "voice_coverage" name through CoverageStat.Companion.get.
 */
package com.zalrobex.sdk.stats.domain.model.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.zalrobex.sdk.stats.domain.model.CoverageStat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceStateStatVoiceCoverageProvider extends Lambda<CoverageStat> implements Function0<CoverageStat> {
    final JsonObject json;

    ServiceStateStatVoiceCoverageProvider(JsonObject json) {
        super(0);
        this.json = json;
    }

    public final CoverageStat invoke() {
        JsonElement element = this.json.get("voice_coverage");
        // Returned when the key is missing, its string is null or the lookup returns null, so
        // those cases all end at COVERAGE_UNKNOWN.
        CoverageStat coverageStat = CoverageStat.COVERAGE_UNKNOWN;
        if (element != null) {
            String name = element.getAsString();
            if (name != null) {
                CoverageStat parsedStat = CoverageStat.Companion.get(name);
                if (parsedStat != null) {
                    return parsedStat;
                }
            }
        }
        return coverageStat;
    }
}
