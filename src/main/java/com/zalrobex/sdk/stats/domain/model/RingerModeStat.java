/*
 * Maps ringer modes to an int code and a readable name, with lookups by either that fall back to
 * Unknown when nothing matches; it also exposes the constant key "ringerMode".
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RingerModeStat {
    /**
     * Unknown uses -1 and no constant uses 0, so get(0), like any code outside 1 to 3, resolves to
     * Unknown.
     */
    Unknown(-1, "Unknown"),
    Normal(1, "Normal"),
    Silent(2, "Silent"),
    Vibrate(3, "Vibrate");

    public static final Companion Companion = new Companion(null);
    public static final String SerializationName = "ringerMode";
    private final String readableName;
    private final int value;

    RingerModeStat(int value, String readableName) {
        this.value = value;
        this.readableName = readableName;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final RingerModeStat get(int value) {
            for (RingerModeStat ringerModeStat : RingerModeStat.values()) {
                if (ringerModeStat.getValue() == value) {
                    return ringerModeStat;
                }
            }
            return RingerModeStat.Unknown;
        }

        /**
         * Readable names equal the constant names and match case-sensitively, so "Silent" finds
         * Silent but "silent" gives Unknown; null throws.
         */
        public final RingerModeStat get(String readableName) {
            Intrinsics.checkNotNullParameter(readableName, "readableName");
            for (RingerModeStat ringerModeStat : RingerModeStat.values()) {
                if (Intrinsics.areEqual(ringerModeStat.getReadableName(), readableName)) {
                    return ringerModeStat;
                }
            }
            return RingerModeStat.Unknown;
        }

        public Companion(DefaultConstructorMarker marker) {
        this();
    }
    }
}
