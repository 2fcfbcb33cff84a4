package com.zalrobex.sdk.stats.domain.model.serializer;

import c.d.c.j_2;
import c.d.c.k_2;
import c.d.c.l_2;
import c.d.c.o;
import c.d.c.r;
import c.d.c.s;

import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.RadioStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;

import g.e_2;
import g.f_2;
import g.y.d.g_2;
import g.y.d.i_2;

import java.lang.reflect.Type;

/**
 * Stores readable names rather than numeric values, so reading back depends on each enum's lookup
 * by readable name.
 */
public final class ServiceStateStatSerializer implements s<ServiceStateStat>, k_2<ServiceStateStat> {
    public static final Companion Companion = new Companion(null);
    /**
     * Only the channel and four radio/coverage fields are written; cell identity is not.
     */
    private static final String CHANNEL = "channel";
    private static final String DATA_COVERAGE = "data_coverage";
    private static final String DATA_RADIO_TECHNOLOGY = "data_radio";
    private static final String VOICE_COVERAGE = "voice_coverage";
    private static final String VOICE_RADIO_TECHNOLOGY = "voice_radio";

    public static final class Companion {

        private Companion() {}
        @SuppressWarnings("unused")
        public Companion(g_2 marker) {
            this();
        }
    }

    /**
     * A null stat gives a null result rather than an empty object. The keys here must match the
     * literals read by the provider classes.
     */
    public l_2 serialize(ServiceStateStat serviceStateStat, Type type, r context) {
        if (serviceStateStat != null) {
            o json = new o();
            json.y("channel", serviceStateStat.getChannel());
            json.z("data_coverage", serviceStateStat.getDataCoverage().getReadableName());
            json.z("data_radio", serviceStateStat.getDataRadioTechnology().getReadableName());
            json.z("voice_coverage", serviceStateStat.getVoiceCoverage().getReadableName());
            json.z("voice_radio", serviceStateStat.getVoiceRadioTechnology().getReadableName());
            return json;
        }
        return null;
    }

    /**
     * The element is cast without a type check, so any element that is not this object type throws
     * ClassCastException.
     */
    public ServiceStateStat deserialize(l_2 element, Type type, j_2 context) {
        return element != null ? new DeserializedServiceStateStat((o) element) : null;
    }

    /**
     * Each field is parsed only on its first access. A missing or unmatched field therefore never
     * fails deserialization; it yields a default when read.
     */
    static final class DeserializedServiceStateStat implements ServiceStateStat {
        private final e_2 lazyChannelDelegate;
        private final e_2 lazyDataCoverageDelegate;
        private final e_2 lazyDataRadioDelegate;
        private final e_2 lazyVoiceCoverageDelegate;
        private final e_2 lazyVoiceRadioDelegate;

        /**
         * Construction order does not matter, because no provider runs until its getter is called.
         */
        public DeserializedServiceStateStat(o json) {
            i_2.e(json, "json");
            this.lazyDataCoverageDelegate = f_2.a(new ServiceStateStatDataCoverageProvider(json));
            this.lazyDataRadioDelegate = f_2.a(new ServiceStateStatDataRadioProvider(json));
            this.lazyVoiceCoverageDelegate = f_2.a(new ServiceStateStatVoiceCoverageProvider(json));
            this.lazyVoiceRadioDelegate = f_2.a(new ServiceStateStatVoiceRadioProvider(json));
            this.lazyChannelDelegate = f_2.a(new ServiceStateStatChannelProvider(json));
        }

        private final int getLazyChannel() {
            return ((Number) this.lazyChannelDelegate.getValue()).intValue();
        }

        private final CoverageStat getLazyDataCoverage() {
            return (CoverageStat) this.lazyDataCoverageDelegate.getValue();
        }

        private final RadioStat getLazyDataRadio() {
            return (RadioStat) this.lazyDataRadioDelegate.getValue();
        }

        private final CoverageStat getLazyVoiceCoverage() {
            return (CoverageStat) this.lazyVoiceCoverageDelegate.getValue();
        }

        private final RadioStat getLazyVoiceRadio() {
            return (RadioStat) this.lazyVoiceRadioDelegate.getValue();
        }

        /**
         * Cell identity is never serialized, so a deserialized stat always reports null here.
         */
        public CellIdentityStat getCellIdentity() {
            return null;
        }

        public int getChannel() {
            return getLazyChannel();
        }

        public CoverageStat getDataCoverage() {
            return getLazyDataCoverage();
        }

        public RadioStat getDataRadioTechnology() {
            return getLazyDataRadio();
        }

        public CoverageStat getVoiceCoverage() {
            return getLazyVoiceCoverage();
        }

        public RadioStat getVoiceRadioTechnology() {
            return getLazyVoiceRadio();
        }
    }
}
