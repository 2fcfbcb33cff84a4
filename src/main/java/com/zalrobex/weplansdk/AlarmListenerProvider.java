/*
 * Hands out the alarm sensor listener. getAlarmListener ignores its context and always returns one
 * shared listener whose onSensorChanged does nothing.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class AlarmListenerProvider {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {

        }

        /**
         * This constructor just calls the private one and does not use the marker.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SensorListener getAlarmListener(Context context) {
            return NoOpAlarmListener.instance;
        }

    }

    private static final class NoOpAlarmListener implements SensorListener {

        public static final NoOpAlarmListener instance = new NoOpAlarmListener();

        @Override
        public void onSensorChanged(AlarmType alarm) {
        }
    }


}
