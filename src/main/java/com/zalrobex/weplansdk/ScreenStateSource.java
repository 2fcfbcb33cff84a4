/*
 * Registers separate no-argument callbacks for screen-on and screen-off events.
 */
package com.zalrobex.weplansdk;

public interface ScreenStateSource extends TetheringSnapshot {
    
    public void addOnScreenOnListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener);

    public void addOnScreenOffListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener);
}
