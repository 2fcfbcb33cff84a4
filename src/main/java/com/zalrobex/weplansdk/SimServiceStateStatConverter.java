/*
 * Converts a CellSnapshot3 into a SimServiceStateStat by handing the snapshot, its subscription id
 * and its cell identity to ServiceStateStatMapper2; getFromClazz reports which source class is
 * accepted.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.model.SimServiceStateStat;

import kotlin.jvm.internal.Intrinsics;

public final class SimServiceStateStatConverter implements ModelStatConverter<CellSnapshot3, SimServiceStateStat> {

    @Override
    public SimServiceStateStat parse(CellSnapshot3 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // The subscription id comes from the snapshot's own SdkSubscription, not from a separate
        // argument.
        return ServiceStateStatMapper2.map(from, from.getSdkSubscription().getSubscriptionId(), from.getCellIdentity());
    }

    @Override
    public Class<CellSnapshot3> getFromClazz() {
        return CellSnapshot3.class;
    }
}
