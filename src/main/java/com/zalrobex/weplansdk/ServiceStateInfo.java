/*
 * Defines the radio and coverage state of a cell: data and voice coverage, radio technology and
 * roaming, plus channel, bandwidths, frequency range and duplex mode. CellDataHelper gives shared
 * behaviour. CellDataCompanion keeps one lazily built serializer that writes and parses every
 * ServiceStateInfo, the UnknownServiceState placeholder included.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Snapshot of a cell's radio state. UnknownServiceState supplies fixed placeholder values when no real
 * cell is known.
 */
public interface ServiceStateInfo {

    Availability getCellIdentity3();

    int getChannel();

    CoverageType getDataCoverage();

    RilRadioTechnology getDataRadioTechnology();

    RestrictionState getNrState();

    List<Integer> getCellBandwidths();

    FrequencyRange getFrequencyRange();

    CoverageType getVoiceCoverage();

    RilRadioTechnology getVoiceRadioTechnology();

    RoamingType getDataRoamingType();

    RoamingType getVoiceRoamingType();

    DuplexMode getDuplexMode();

    boolean isUnknown();

    boolean isCarrierAggregated();

    String toJsonString();

    public final static class CellDataHelper {
        public static boolean isEmpty(ServiceStateInfo cellData) {
            // Returns false for every argument, the unknown placeholder included; isUnknown is the
            // member that separates the placeholder from real cells.
            return false;
        }

        public static String toJson(ServiceStateInfo cellData) {
            // Goes through the companion's shared serializer, which is created on the first call
            // from any ServiceStateInfo.
            return CellDataCompanion.getSerializerPool(ServiceStateInfo.Companion).toJson(cellData);
        }
    }

    public final class UnknownServiceState implements ServiceStateInfo {

        /**
         * Single shared placeholder; the private constructor means no other instance can be
         * created.
         */
        public static final UnknownServiceState INSTANCE = new UnknownServiceState();

        private UnknownServiceState() {
        }

        @Override
        public Availability getCellIdentity3() {
            return Availability.DefaultAvailability.INSTANCE;
        }

        @Override
        public int getChannel() {
            // -1 is the channel reported when no cell is known.
            return -1;
        }

        @Override
        public CoverageType getDataCoverage() {
            return CoverageType.COVERAGE_UNKNOWN;
        }

        @Override
        public RilRadioTechnology getDataRadioTechnology() {
            return RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN;
        }

        @Override
        public RestrictionState getNrState() {
            return RestrictionState.None;
        }

        @Override
        public List<Integer> getCellBandwidths() {
            // An empty list, so callers that iterate over bandwidths do nothing for the
            // placeholder.
            return kotlin.collections.CollectionsKt.emptyList();
        }

        @Override
        public FrequencyRange getFrequencyRange() {
            return FrequencyRange.Unknown;
        }

        @Override
        public CoverageType getVoiceCoverage() {
            return CoverageType.COVERAGE_UNKNOWN;
        }

        @Override
        public RilRadioTechnology getVoiceRadioTechnology() {
            return RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN;
        }

        @Override
        public RoamingType getDataRoamingType() {
            return RoamingType.Unknown;
        }

        @Override
        public RoamingType getVoiceRoamingType() {
            return RoamingType.Unknown;
        }

        @Override
        public DuplexMode getDuplexMode() {
            return DuplexMode.Unknown;
        }

        @Override
        public boolean isUnknown() {
            // Returns true so callers can tell the placeholder from a real cell reading, even
            // though it serializes like one.
            return true;
        }

        @Override
        public boolean isCarrierAggregated() {
            return false;
        }

        @Override
        public String toJsonString() {
            // Uses the same shared serializer as any other ServiceStateInfo, so the placeholder
            // serializes like a real cell.
            return CellDataHelper.toJson(this);
        }

    }

    public final static class CellDataCompanion {
        private CellDataCompanion() {
        }

        /**
         * Built on the first getValue by CellDataPoolProvider, then shared by every toJson and
         * fromJson call.
         */
        private static final Lazy<Serializer<ServiceStateInfo>> poolLazy = LazyKt.lazy(CellDataPoolProvider.INSTANCE);

        static final CellDataCompanion INSTANCE = new CellDataCompanion();

        private final Serializer<ServiceStateInfo> getPool() {
            return poolLazy.getValue();
        }

        /**
         * Static access path that CellDataHelper.toJson uses to reach the private pool.
         */
        public static final Serializer getSerializerPool(CellDataCompanion companion) {
            return companion.getPool();
        }

        public final ServiceStateInfo fromJson(String str) {
            // A null string yields null without building or touching the serializer.
            return str != null ? getPool().fromJson(str) : null;
        }

    }

    /**
     * Interface fields are implicitly public static final, so ServiceStateInfo.Companion always
     * refers to the same CellDataCompanion instance.
     */
    CellDataCompanion Companion = CellDataCompanion.INSTANCE;
}
