/*
 * Describes a status snapshot that adds battery info, access state and an unknown flag to
 * DeviceSnapshot, and handles its JSON form. SdkStatusParser holds one lazily created Serializer
 * for SdkStatus, which both SdkStatusHelper.toJson and fromJson use. DEFAULT points at that parser
 * instance. DefaultSdkStatus is the shared fallback value and serializes itself through the same
 * path.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface SdkStatus extends DeviceSnapshot {
    /**
     * DEFAULT is the parser singleton, not a status value; the fallback status is
     * DefaultSdkStatus.INSTANCE.
     */
    public static final SdkStatusParser DEFAULT = SdkStatusParser.INSTANCE;

    /**
     * Fallback status. It reports unknown, the default idle access and unknown battery info, and
     * takes every other value from the empty device snapshot.
     */
    final class DefaultSdkStatus implements DeviceSnapshot, SdkStatus {
        public static final DefaultSdkStatus INSTANCE = new DefaultSdkStatus();
        private final DeviceSnapshot.EmptyDeviceSnapshot defaults = DeviceSnapshot.EmptyDeviceSnapshot.INSTANCE;

        private DefaultSdkStatus() {
        }

        @Override
        public IdleEvent getAccess() {
            return IdleEvent.Unknown.INSTANCE;
        }

        @Override
        public ActivationState getSimState() {
            return this.defaults.getSimState();
        }

        @Override
        public WeplanDate getDate() {
            return this.defaults.getDate();
        }

        @Override
        public long getElapsedRealtime() {
            return this.defaults.getElapsedRealtime();
        }

        @Override
        public BatteryInfo getMode() {
            return BatteryInfo.UnknownBatteryInfo.INSTANCE;
        }

        @Override
        public CellSummary getNetworkState() {
            return this.defaults.getNetworkState();
        }

        @Override
        public MemoryStatus getScreenState() {
            return this.defaults.getScreenState();
        }

        @Override
        public StorageStatus getBatteryState() {
            return this.defaults.getBatteryState();
        }

        @Override
        public boolean isConnected() {
            return this.defaults.isConnected();
        }

        @Override
        public boolean isUnknown() {
            // Unlike the values copied from the empty snapshot, the fallback always reports
            // unknown.
            return true;
        }

        @Override
        public boolean isRoaming() {
            return this.defaults.isRoaming();
        }

        @Override
        public boolean isWifiConnected() {
            return this.defaults.isWifiConnected();
        }

        /**
         * Serializes this fallback with the same shared serializer that the helper uses for any
         * status.
         */
        @Override
        public String toJsonString() {
            return SdkStatusHelper.toJson(this);
        }
    }

    final class SdkStatusHelper {
        /**
         * Returns false for any status passed in, unlike DefaultSdkStatus.isUnknown, which returns
         * true.
         */
        public static boolean isUnknown(SdkStatus sdkStatus) {
            return false;
        }

        /**
         * Goes through the DEFAULT parser's lazy Serializer, so the first call creates it.
         */
        public static String toJson(SdkStatus sdkStatus) {
            return SdkStatusParser.parserOf(SdkStatus.DEFAULT).toJson(sdkStatus);
        }
    }

    final class SdkStatusParser {
        static final SdkStatusParser INSTANCE = new SdkStatusParser();
        /**
         * Created on the first getParser call and reused for every later conversion.
         */
        private static final kotlin.Lazy lazyParser = kotlin.LazyKt.lazy(() -> GsonProvider.INSTANCE.createSerializer(SdkStatus.class));

        private SdkStatusParser() {
        }

        private final Serializer<SdkStatus> getParser() {
            return (Serializer) lazyParser.getValue();
        }

        public static final Serializer parserOf(SdkStatusParser sdkStatusParser) {
            return sdkStatusParser.getParser();
        }

        /**
         * A null string returns null without touching the serializer. Any other string is parsed
         * and cast to SdkStatus.
         */
        public final SdkStatus fromJson(String str) {
            if (str != null) {
                return (SdkStatus) getParser().fromJson(str);
            }
            return null;
        }
    }

    BatteryInfo getMode();

    IdleEvent getAccess();

    boolean isUnknown();

    String toJsonString();
}
