/*
 * Helpers that add a property to a Gson JsonObject only when the value passes a check, so absent
 * or non-positive values leave the key out entirely.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonUtils {

    public static final void addNotNullProperty(JsonObject jsonObject, String property, String value) {
        Intrinsics.checkNotNullParameter(jsonObject, "$this$addNotNullProperty");
        Intrinsics.checkNotNullParameter(property, "property");
        if (value != null) {
            jsonObject.addProperty(property, value);
        }
    }

    public static final <T extends Number> void addPositiveProperty(JsonObject jsonObject, String property, T value) {
        Intrinsics.checkNotNullParameter(jsonObject, "$this$addGreaterThanZeroProperty");
        Intrinsics.checkNotNullParameter(property, "property");
        // Compared as a double, so zero, negatives and NaN are all skipped: for example 0L or -3
        // adds nothing, while 2.5 is written.
        if (value != null && value.doubleValue() > ((double) 0)) {
            jsonObject.addProperty(property, value);
        }
    }

}
