/*
 * Describes how location updates are requested: an event cap, a priority and timing limits in
 * milliseconds. Priority carries the integer codes 1 to 4 and converts back through its companion.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface LocationSettings {

    int getMaxEvents();

    Priority getPriority();

    long getIntervalInMillis();

    long getMinIntervalInMillis();

    long getSdkIntervalInMillis();

    long getMaxWaitTime();

    long getExpirationDurationInMillis();

    enum Priority {
        NoPower(1),
        BalancedPowerAccuracy(2),
        LowPower(3),
        HighAccuracy(4);

        private final int value;

        Priority(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }

        public static final Companion Companion = new Companion(null);

        /**
         * Delegates to the companion, so fromValue(4) gives HighAccuracy and fromValue(0) gives
         * NoPower.
         */
        public static Priority fromValue(int i) {
            return Companion.fromValue(i);
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            // Falls back to NoPower when no priority has the given value
            public final Priority fromValue(int i) {
                for (Priority p : values()) {
                    if (p.getValue() == i) {
                        return p;
                    }
                }
                return NoPower;
            }
        }
    }

    final class LocationSettingsHelper {

        /**
         * A maximum event count of Integer.MAX_VALUE marks "no limit". Any smaller value, even a
         * large one, is a real cap.
         */
        public static boolean isUnlimitedEvents(LocationSettings locationSettings) {
            return locationSettings.getMaxEvents() == Integer.MAX_VALUE;
        }
    }
}
