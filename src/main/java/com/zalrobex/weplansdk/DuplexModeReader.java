/*
 * Lazy reader that decodes the duplex mode kept as a number under "duplex_mode" in a service-state
 * JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DuplexModeReader extends Lambda<DuplexMode> implements Function0<DuplexMode> {
    final JsonObject $json;

    DuplexModeReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final DuplexMode invoke() {
        DuplexMode duplexMode;
        JsonElement element = this.$json.get("duplex_mode");
        if (element != null) {
            int value = element.getAsInt();
            DuplexMode.Companion companion = DuplexMode.COMPANION;
            // An absent key, or a value for which fromValue returns null, gives
            // DuplexMode.Unknown.
            if ((duplexMode = companion.fromValue(value)) != null) {
                return duplexMode;
            }
        }
        return DuplexMode.Unknown;
    }
}
