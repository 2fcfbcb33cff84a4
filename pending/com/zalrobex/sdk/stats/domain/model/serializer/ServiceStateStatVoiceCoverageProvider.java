package com.zalrobex.sdk.stats.domain.model.serializer;

import c.d.c.l_2;
import c.d.c.o;

import com.zalrobex.sdk.stats.domain.model.CoverageStat;

import g.y.c.a;
import g.y.d.j_2;

/**
 * Reads "voice_coverage" on first access of the voice coverage.
 */
final class ServiceStateStatVoiceCoverageProvider extends j_2 implements a<CoverageStat> {
    final o json;

    ServiceStateStatVoiceCoverageProvider(o json) {
        super(0);
        this.json = json;
    }

    /**
     * An absent key, a null name or a null lookup result all fall back to COVERAGE_UNKNOWN.
     */
    public final CoverageStat invoke() {
        l_2 element = this.json.F("voice_coverage");
        CoverageStat coverageStat = CoverageStat.COVERAGE_UNKNOWN;
        if (element != null) {
            String name = element.p();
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
