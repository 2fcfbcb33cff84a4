/*
 * Contract for a configurable CellHintsConfig source that reports readiness and accepts listener
 * functions taking a CellHintsConfig.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MobilityMonitor extends Configurable<CellHintsConfig> {

    boolean isReady();

    void addListener(Function1<? super CellHintsConfig, Unit> setter);

}
