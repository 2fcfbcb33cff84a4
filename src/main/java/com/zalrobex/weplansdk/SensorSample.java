/*
 * Sensor reading made of values, a timestamp and an accuracy. The Companion's static block creates
 * a lazy holder around SensorTypeLookup, whose serializer is built only if that holder is read,
 * and a TypeToken for lists of samples.
 */
package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import kotlin.LazyKt;

public interface SensorSample {

    Companion COMPANION = Companion.INSTANCE;

    float[] getValues();
    long getTimestamp();
    int getAccuracy();

    final class Companion {

        static final Companion INSTANCE = new Companion();

        static {
            LazyKt.lazy(SensorTypeLookup.INSTANCE);
            new TypeToken<List<? extends SensorSample>>() {};
        }

        private Companion() {
        }
    }

}
