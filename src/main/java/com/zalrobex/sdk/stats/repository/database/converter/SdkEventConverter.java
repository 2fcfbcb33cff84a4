/*
 * Maps SdkEvent to its readable name for storage and back through SdkEvent.Companion.get; null
 * stays null.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.service.SdkEvent;

public final class SdkEventConverter {
    public final String from(SdkEvent sdkEvent) {
        return sdkEvent == null ? null : sdkEvent.getReadableName();
    }

    public final SdkEvent to(String str) {
        return str == null ? null : SdkEvent.Companion.get(str);
    }
}
