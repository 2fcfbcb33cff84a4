/*
 * A shared zero-argument factory that creates a new TrafficCounter on each invoke. CellDataManager
 * wraps it in a lazy so the counter is built only when first requested.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class GroupTrackerFactory extends Lambda<TrafficCounter> implements Function0<TrafficCounter> {
    public static final GroupTrackerFactory INSTANCE = new GroupTrackerFactory();

    GroupTrackerFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final TrafficCounter invoke() {
        return new TrafficCounter();
    }
}
