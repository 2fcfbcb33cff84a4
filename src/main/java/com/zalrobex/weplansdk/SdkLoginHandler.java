package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs before API or data requests: logs in first when the stored credentials can't serve them,
 * then calls back with true when the request may go ahead.
 */
public interface SdkLoginHandler {
    void request(boolean doCheckApi, boolean doCheckData, Function1<? super Boolean, Unit> callback);
}
