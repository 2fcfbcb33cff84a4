package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;

import kotlin.jvm.internal.Intrinsics;

public final class IndoorStatConverter implements ModelStatConverter<NetworkSnapshot2, IndoorStat> {

    @Override
    public IndoorStat parse(NetworkSnapshot2 from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return (IndoorStat) (new IndoorStatWrapper(from));
    }

    @Override
    public Class<NetworkSnapshot2> getFromClazz() {
        return NetworkSnapshot2.class;
    }
}
