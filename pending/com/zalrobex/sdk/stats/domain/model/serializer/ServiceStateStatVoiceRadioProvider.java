package com.zalrobex.sdk.stats.domain.model.serializer;

import c.d.c.l_2;
import c.d.c.o;

import com.zalrobex.sdk.stats.domain.model.RadioStat;

import g.y.c.a;
import g.y.d.j_2;

/**
 * Reads "voice_radio" on first access of the voice radio technology.
 */
final class ServiceStateStatVoiceRadioProvider extends j_2 implements a<RadioStat> {
    final o json;

    ServiceStateStatVoiceRadioProvider(o json) {
        super(0);
        this.json = json;
    }

    /**
     * An absent key or a null name gives RADIO_UNKNOWN, and a stored "CDMA" always comes back as
     * RADIO_IS95A.
     */
    public final RadioStat invoke() {
        l_2 element = this.json.F("voice_radio");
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
