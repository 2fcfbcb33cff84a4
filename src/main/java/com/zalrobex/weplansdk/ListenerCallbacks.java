/*
 * Groups default callback bodies in ListenerDefaults. Each static method takes the listener as its
 * first argument and only checks its reference arguments for null, doing no other work. An
 * implementation that relies on these defaults therefore ignores the event.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface ListenerCallbacks {

    public static final class ListenerDefaults {
        public static void onSensorWindowPrediction(ListenerCallbacks listenerCallbacks, ActivityEventSource activityEvent, ConfigSourceProvider configSourceProvider) {
            // A null event argument fails the check; the listener itself is not checked.
            Intrinsics.checkNotNullParameter(activityEvent, "sensorListWindow");
            Intrinsics.checkNotNullParameter(configSourceProvider, "mobilityHintPrediction");
        }

        public static void onMobilityIntervalChanged(ListenerCallbacks listenerCallbacks, MobilityInterval interval) {
            Intrinsics.checkNotNullParameter(interval, "mobilityInterval");
        }

        /**
         * Only tag is checked, because id is a primitive.
         */
        public static void onTagUpdated(ListenerCallbacks listenerCallbacks, String tag, int id) {
            Intrinsics.checkNotNullParameter(tag, "tag");
        }

        public static void onSyncTagsUpdated(ListenerCallbacks listenerCallbacks, boolean z, boolean z2, List<String> list) {
            Intrinsics.checkNotNullParameter(list, "syncTagList");
        }

        public static void onContextChanged(ListenerCallbacks listenerCallbacks, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        /**
         * With no checks at all, any argument, null included, is accepted.
         */
        public static void onFlagsUpdated(ListenerCallbacks listenerCallbacks, AlarmType alarmType, boolean z, boolean z2, boolean z3) {

        }
    }
}
