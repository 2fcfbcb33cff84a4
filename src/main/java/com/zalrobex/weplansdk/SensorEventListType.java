package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass captures the element type for Gson, which cannot recover it from an erased List.
 */
public final class SensorEventListType extends TypeToken<List<? extends LocationSample>> {
    SensorEventListType() {
    }
}
