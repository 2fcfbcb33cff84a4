/*
 * Describes a battery reading through BatteryInfo and puts the shared logic in BatteryInfoUtils,
 * which both implementations and callers can reuse. UnknownBatteryInfo is a singleton placeholder.
 * Its getters return fixed unknown values, and its derived getters route through the utils, so it
 * reports unavailable and not charging. JSON output goes through BatteryInfoSerializer. Its
 * Serializer is built lazily from GsonProvider on first use and is shared by every toJson and
 * fromJson call.
 */
package com.zalrobex.weplansdk;

public interface BatteryInfo {
    /**
     * Shared serializer singleton, reachable from any implementation through the interface for
     * JSON conversion.
     */
    BatteryInfoSerializer Companion = BatteryInfoSerializer.INSTANCE;

    double getTemperatureCelsius();

    float getCapacity();

    boolean isCharging();

    int getTemperatureTenths();

    ChargerType getPlugType();

    BatteryHealth getHealth();

    BatteryStatus getStatus();

    boolean isAvailable();

    String toJsonString();

    public static final class BatteryInfoUtils {

        /**
         * Converts the tenths-of-a-degree reading by dividing by 10 in double arithmetic, so 253
         * gives 25.3 and the unknown value -1 gives -0.1.
         */
        public static double getTemperatureCelsius(BatteryInfo android) {
            return ((double) android.getTemperatureTenths()) / 10;
        }

        public static boolean hasStatus(BatteryInfo android) {
            return android.getStatus() != BatteryStatus.UNKNOWN;
        }

        public static boolean isCharging(BatteryInfo android) {
            BatteryStatus status = android.getStatus();
            // A full battery also counts as charging, so FULL and CHARGING both yield true; every
            // other status, including UNKNOWN, yields false.
            return status == BatteryStatus.CHARGING || status == BatteryStatus.FULL;
        }

        public static String toJson(BatteryInfo android) {
            return BatteryInfoSerializer.access$getSerializer(Companion).toJson(android);
        }
    }

    public static final class UnknownBatteryInfo implements BatteryInfo {
        public static final UnknownBatteryInfo INSTANCE = new UnknownBatteryInfo();

        private UnknownBatteryInfo() {
        }

        @Override
        public double getTemperatureCelsius() {
            return BatteryInfoUtils.getTemperatureCelsius(this);
        }

        @Override
        public float getCapacity() {
            return 0.0f;
        }

        @Override
        public boolean isCharging() {
            return BatteryInfoUtils.isCharging(this);
        }

        @Override
        public int getTemperatureTenths() {
            return -1;
        }

        @Override
        public ChargerType getPlugType() {
            return ChargerType.UNKNOWN;
        }

        @Override
        public BatteryHealth getHealth() {
            return BatteryHealth.BATTERY_HEALTH_UNKNOWN;
        }

        @Override
        public BatteryStatus getStatus() {
            return BatteryStatus.UNKNOWN;
        }

        @Override
        public boolean isAvailable() {
            // Status here is always UNKNOWN, so hasStatus, and thus isAvailable, returns false.
            return BatteryInfoUtils.hasStatus(this);
        }

        @Override
        public String toJsonString() {
            return BatteryInfoUtils.toJson(this);
        }
    }

    public static final class BatteryInfoSerializer {
        static final BatteryInfoSerializer INSTANCE = new BatteryInfoSerializer();

        /**
         * Created on the first getValue, so GsonProvider is not touched until the first JSON
         * conversion, and that one Serializer is reused afterwards.
         */
        private static final kotlin.Lazy serializerLazy = kotlin.LazyKt.lazy(SerializerProvider.INSTANCE);

        static final class SerializerProvider extends kotlin.jvm.internal.Lambda<Serializer<BatteryInfo>> implements kotlin.jvm.functions.Function0<Serializer<BatteryInfo>> {
            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final Serializer<BatteryInfo> invoke() {
                return GsonProvider.INSTANCE.createSerializer(BatteryInfo.class);
            }
        }

        private BatteryInfoSerializer() {
        }

        private final Serializer<BatteryInfo> getSerializer() {
            return (Serializer) serializerLazy.getValue();
        }

        public final BatteryInfo fromJson(String str) {
            // A null string returns null without reaching the serializer, so callers must handle a
            // null result.
            if (str != null) {
                return (BatteryInfo) getSerializer().fromJson(str);
            }
            return null;
        }

        public static final Serializer access$getSerializer(BatteryInfoSerializer batteryInfoSerializer) {
            return batteryInfoSerializer.getSerializer();
        }
    }
}
