/*
 * Records one SDK lifecycle event along with its date. bind copies the event from another
 * SdkLifeStat and passes the date to init, while the setter changes only the event. Until either
 * runs, getSdkEvent returns SdkEvent.None.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.service.SdkEvent;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;

import kotlin.jvm.internal.Intrinsics;

public final class SdkLifeStatEntity extends BaseEntity<SdkLifeStat> implements SdkLifeStat {

    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String EVENT = "event";

        private Field() {
            super();
        }
    }
    private SdkEvent localSdkEvent = SdkEvent.None;

    public SdkLifeStatEntity() {
        super();
    }

    @Override
    public void bind(SdkLifeStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        init(data.getDate());
        this.localSdkEvent = data.getSdkEvent();
    }

    @Override
    public SdkEvent getSdkEvent() {
        return localSdkEvent;
    }

    public final SdkEvent getLocalSdkEvent() {
        return localSdkEvent;
    }

    /**
     * Rejects null with a check that throws, so the event never becomes null this way.
     */
    public final void setLocalSdkEvent(final SdkEvent localSdkEvent) {
        Intrinsics.checkNotNullParameter(localSdkEvent, "<set-?>");
        this.localSdkEvent = localSdkEvent;
    }
}
