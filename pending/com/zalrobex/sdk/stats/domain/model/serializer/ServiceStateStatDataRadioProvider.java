package com.zalrobex.sdk.stats.domain.model.serializer;

import c.d.c.l_2;
import c.d.c.o;

import com.zalrobex.sdk.stats.domain.model.RadioStat;

import g.y.c.a;
import g.y.d.j_2;

/**
 * Reads "data_radio" on first access of the data radio technology.
 */
final class ServiceStateStatDataRadioProvider extends j_2 implements a<RadioStat> {
    final o json;

    ServiceStateStatDataRadioProvider(o json) {
        super(0);
        this.json = json;
    }

    /**
     * An absent key or a null name gives RADIO_UNKNOWN. Unmatched names already map to
     * RADIO_UNKNOWN inside the lookup.
     */
    public final RadioStat invoke() {
        l_2 element = this.json.F("data_radio");
        RadioStat radioStat = RadioStat.RADIO_UNKNOWN;
        if (element != null) {
            String name = element.p();
            if (name != null) {
                RadioStat parsedStat = RadioStat.Companion.get(name);
                if (parsedStat != null) {
                    return parsedStat;
                }
            }
        }
        return radioStat;
    }
}
