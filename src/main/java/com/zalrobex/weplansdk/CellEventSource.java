/*
 * Registers interest in TriggerAvailability events, either as a Kotlin callback or as a listener
 * object.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CellEventSource {
    void addEventCallback(Function1<? super TriggerAvailability, Unit> callback);

    void addEventListener(TriggerAvailability triggerAvailabilityListener);
}
