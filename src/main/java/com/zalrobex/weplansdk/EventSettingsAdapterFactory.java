/*
 * Zero-argument supplier that builds a new EventSettingsSerializer on each invoke.
 * RepositoryRegistry wraps INSTANCE lazily and serves the result for EventSettings.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventSettingsAdapterFactory extends Lambda<EventSettingsSerializer> implements Function0<EventSettingsSerializer> {
    public static final EventSettingsAdapterFactory INSTANCE = new EventSettingsAdapterFactory();

    EventSettingsAdapterFactory() {
        super(0);
    }

    @Override
    public final EventSettingsSerializer invoke() {
        return new EventSettingsSerializer();
    }
}
