/*
 * Maps Android sensor type numbers and type strings to enum constants, each carrying a readable
 * description. Every constant passes mask 4 to the second constructor, so all descriptions are
 * derived from the sensor name rather than given. The Companion lookups scan values() in
 * declaration order and return the first match, falling back to UNKNOWN when nothing matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum SensorType {
    /**
     * UNKNOWN is both a real constant with value -1 and the fallback of both lookups, so
     * fromSensorType(-1) and a miss return the same constant.
     */
    UNKNOWN(-1, "Unknown", (String) null, 4, (DefaultConstructorMarker) null),
    ACCELEROMETER(1, "android.sensor.accelerometer", (String) null, 4, (DefaultConstructorMarker) null),
    ACCELEROMETER_UNCALIBRATED(35, "android.sensor.accelerometer_uncalibrated", (String) null, 4, (DefaultConstructorMarker) null),
    AMBIENT_TEMPERATURE(13, "android.sensor.ambient_temperature", (String) null, 4, (DefaultConstructorMarker) null),
    GAME_ROTATION_VECTOR(15, "android.sensor.game_rotation_vector", (String) null, 4, (DefaultConstructorMarker) null),
    GEOMAGNETIC_ROTATION_VECTOR(20, "android.sensor.geomagnetic_rotation_vector", (String) null, 4, (DefaultConstructorMarker) null),
    GRAVITY(9, "android.sensor.gravity", (String) null, 4, (DefaultConstructorMarker) null),
    GYROSCOPE(4, "android.sensor.gyroscope", (String) null, 4, (DefaultConstructorMarker) null),
    GYROSCOPE_UNCALIBRATED(16, "android.sensor.gyroscope_uncalibrated", (String) null, 4, (DefaultConstructorMarker) null),
    HEART_BEAT(31, "android.sensor.heart_beat", (String) null, 4, (DefaultConstructorMarker) null),
    HEART_RATE(21, "android.sensor.heart_rate", (String) null, 4, (DefaultConstructorMarker) null),
    LIGHT(5, "android.sensor.light", (String) null, 4, (DefaultConstructorMarker) null),
    LINEAR_ACCELERATION(10, "android.sensor.linear_acceleration", (String) null, 4, (DefaultConstructorMarker) null),
    LOW_LATENCY_OFFBODY_DETECT(34, "android.sensor.low_latency_offbody_detect", (String) null, 4, (DefaultConstructorMarker) null),
    MAGNETIC_FIELD(2, "android.sensor.magnetic_field", (String) null, 4, (DefaultConstructorMarker) null),
    MAGNETIC_FIELD_UNCALIBRATED(14, "android.sensor.magnetic_field_uncalibrated", (String) null, 4, (DefaultConstructorMarker) null),
    MOTION_DETECT(30, "android.sensor.motion_detect", (String) null, 4, (DefaultConstructorMarker) null),
    POSE_6DOF(28, "android.sensor.pose_6dof", (String) null, 4, (DefaultConstructorMarker) null),
    PRESSURE(6, "android.sensor.pressure", (String) null, 4, (DefaultConstructorMarker) null),
    PROXIMITY(8, "android.sensor.proximity", (String) null, 4, (DefaultConstructorMarker) null),
    RELATIVE_HUMIDITY(12, "android.sensor.relative_humidity", (String) null, 4, (DefaultConstructorMarker) null),
    ROTATION_VECTOR(11, "android.sensor.rotation_vector", (String) null, 4, (DefaultConstructorMarker) null),
    SIGNIFICANT_MOTION(17, "android.sensor.significant_motion", (String) null, 4, (DefaultConstructorMarker) null),
    STATIONARY_DETECT(29, "android.sensor.stationary_detect", (String) null, 4, (DefaultConstructorMarker) null),
    STEP_COUNTER(19, "android.sensor.step_counter", (String) null, 4, (DefaultConstructorMarker) null),
    STEP_DETECTOR(18, "android.sensor.step_detector", (String) null, 4, (DefaultConstructorMarker) null),
    /**
     * TEMPERATURE repeats AMBIENT_TEMPERATURE's number and name. Because lookups stop at the first
     * match in declaration order, fromSensorType(13) and
     * fromSensorName("android.sensor.ambient_temperature") both return AMBIENT_TEMPERATURE, and
     * TEMPERATURE is reachable only by direct reference.
     */
    TEMPERATURE(13, "android.sensor.ambient_temperature", (String) null, 4, (DefaultConstructorMarker) null),
    ORIENTATION(3, "android.sensor.orientation", (String) null, 4, (DefaultConstructorMarker) null),
    /**
     * PRIVATE_BASE lacks the android.sensor. prefix, so its description becomes just "Private
     * base".
     */
    PRIVATE_BASE(65536, "private_base", (String) null, 4, (DefaultConstructorMarker) null);
    
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Readable label such as "Step counter", derived when the constant is constructed.
     */
    private final String description;
    /**
     * The platform type string, which fromSensorName compares exactly, including case.
     */
    private final String sensorName;
    /**
     * The numeric platform sensor type; it is not unique across constants.
     */
    private final int value;

    /**
     * Stores the three values as given; only the delegating constructor builds a description.
     */
    private SensorType(int i, String str, String description) {
        this.value = i;
        this.sensorName = str;
        this.description = description;
    }

    // Without an explicit description, one is derived from the sensor name
    private SensorType(int i, String str, String description, int mask, DefaultConstructorMarker marker) {
        // With bit 4 set, the passed description is ignored: the prefix is removed, underscores
        // become spaces and the first letter is capitalised. For example,
        // "android.sensor.step_counter" becomes "step_counter", then "step counter", then "Step
        // counter". "Unknown" has no prefix and stays "Unknown".
        this(i, str, (mask & 4) != 0
                ? StringsKt.capitalize(StringsKt.replace(StringsKt.removePrefix(str, "android.sensor."), "_", " ", false))
                : description);
    }

    public final String getSensorName() {
        return this.sensorName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getSensorType() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does a linear scan over all constants. For example, 19 returns STEP_COUNTER, while 7 or
         * 99 match no constant and return UNKNOWN.
         */
        public static SensorType fromSensorType(int sensorType) {
            SensorType sensorType2 = null;
            int i = sensorType;
            for (SensorType sensorType3 : SensorType.values()) {
                if (sensorType3.getSensorType() == i) {
                    sensorType2 = sensorType3;
                    break;
                }
            }
            return sensorType2 == null ? SensorType.UNKNOWN : sensorType2;
        }

        /**
         * Matches the full platform string, so "accelerometer" without the prefix, or the same
         * string in a different case, returns UNKNOWN.
         */
        public static SensorType fromSensorName(String typeName) {
            Intrinsics.checkNotNullParameter(typeName, "typeName");
            SensorType sensorType = null;
            for (SensorType sensorType2 : SensorType.values()) {
                if (Intrinsics.areEqual((Object) sensorType2.getSensorName(), (Object) typeName)) {
                    sensorType = sensorType2;
                    break;
                }
            }
            return sensorType == null ? SensorType.UNKNOWN : sensorType;
        }
    }
}
