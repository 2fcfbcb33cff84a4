/*
 * Hands out a new GsonBuilder on each create call, already set to exclude fields lacking @Expose.
 * Callers may configure it further before building, and builders from separate calls share no
 * state.
 */
package com.zalrobex.weplansdk;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider2 {

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final GsonBuilder create() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Intrinsics.checkNotNullExpressionValue(gsonBuilder, "GsonBuilder().excludeFie\u2026WithoutExposeAnnotation()");
            return gsonBuilder;
        }
    }
}
