/*
 * Shared ListenerCallbacks implementation whose shown callbacks each pass this object and their
 * arguments to the matching ListenerDefaults method. It adds no behaviour or state of its own.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

public final class MobilityTrigger implements ListenerCallbacks {

    /**
     * The private constructor keeps this the only instance.
     */
    public static final MobilityTrigger instance = new MobilityTrigger();

    private MobilityTrigger() {

    }

    public void onContextChanged(Context context) {
        ListenerDefaults.onContextChanged(this, context);
    }

    public void onMobilityIntervalChanged(MobilityInterval mobilityInterval) {
        ListenerDefaults.onMobilityIntervalChanged(this, mobilityInterval);
    }

    public void onSensorWindowPrediction(ActivityEventSource sensorListWindow, ConfigSourceProvider mobilityHintPrediction) {
        ListenerDefaults.onSensorWindowPrediction(this, sensorListWindow, mobilityHintPrediction);
    }

    public void onFlagsUpdated(AlarmType alarm, boolean changedScreenStatus, boolean changedPowerSaverMode, boolean changedPluggedMode) {
        ListenerDefaults.onFlagsUpdated(this, alarm, changedScreenStatus, changedPowerSaverMode, changedPluggedMode);
    }

    public void onTagUpdated(String tag, int value) {
        ListenerDefaults.onTagUpdated(this, tag, value);
    }

    /**
     * The flags and the tag list are forwarded unchanged, with no null check made here.
     */
    public void onSyncTagsUpdated(boolean syncBluetoothMetrics, boolean syncNetworkMetrics, List<String> syncTagList) {
        ListenerDefaults.onSyncTagsUpdated(this, syncBluetoothMetrics, syncNetworkMetrics, syncTagList);
    }
}
