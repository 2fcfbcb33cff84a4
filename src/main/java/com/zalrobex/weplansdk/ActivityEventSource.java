/*
 * Holds a dated batch of sensor samples grouped by sensor type, together with the
 * activity-detection settings and an activity. The Companion helper derives that activity from the
 * samples. It turns each linear-acceleration sample into its vector length, takes the 95th
 * percentile of those lengths, and compares the result with the still and walking thresholds from
 * the settings.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ActivityEventSource {

    WeplanDate getDate();

    ActivityConfig getSensorSettings();

    Map<SensorType,List<SensorSample>> getEvents();

    ActivityType getActivity();

    final class Companion {

        // Euclidean norm of the sample's values
        private static float magnitude(ActivityEventSource act, SensorSample it) {
            float s = 0;
            for (Float f : it.getValues()) {
                s += (f * f);
            }
            // For values (3, 4, 0) the squares sum to 25, giving 5.
            return (float) Math.sqrt(s);
        }

        // Classifies the activity from the 95th percentile of linear acceleration magnitudes
        public static ActivityType getActivity(ActivityEventSource data) {
            ActivityType result = ActivityType.UNKNOWN;
            List<SensorSample> linearAcceleration = data.getEvents().get(SensorType.LINEAR_ACCELERATION);

            // Without a linear-acceleration entry in the map, the result stays UNKNOWN.
            if (linearAcceleration != null) {
                Collection magnitudes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(linearAcceleration, 10));
                for (SensorSample sample : linearAcceleration) {
                    magnitudes.add(magnitude(data, sample));
                }
                double p95 = org.nield.kotlinstatistics.NumberStatisticsKt.percentile(magnitudes, 95.0);

                ActivityConfig sensorSettings = data.getSensorSettings();
                // Three bands: at or below the still threshold gives STILL, above the walking
                // threshold gives WALKING, and in between gives IN_VEHICLE. With still 0.5,
                // walking 2.0 and p95 1.2, the result is IN_VEHICLE.
                if (p95 <= sensorSettings.getStillPercentile()) {
                    result = ActivityType.STILL;
                } else {
                    if (p95 > sensorSettings.getWalkingPercentile())
                        result = ActivityType.WALKING;
                    else
                        result = ActivityType.IN_VEHICLE;
                }
            }

            return result;
        }
    }

}
