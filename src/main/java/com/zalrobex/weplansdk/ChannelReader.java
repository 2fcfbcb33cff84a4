/*
 * Lazy reader that takes the channel number out of a stored service-state JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelReader extends Lambda<Integer> implements Function0<Integer> {
    final JsonObject $json;

    ChannelReader(JsonObject json) {
        super(0);
        this.$json = json;
    }

    @Override
    public final Integer invoke() {
        JsonElement element = this.$json.get("channel");
        // An absent "channel" key gives -1 instead of failing.
        return element != null ? element.getAsInt() : -1;
    }
}
