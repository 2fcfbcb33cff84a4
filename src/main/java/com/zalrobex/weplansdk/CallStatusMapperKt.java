/*
 * Maps each CallStatus constant to the CallStatusStat constant of the same name (Unknown, Idle,
 * Ringing, Offhook) for the stats model.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;

public final class CallStatusMapperKt {

    @NotNull
    public static final CallStatusStat toStat(@NotNull CallStatus callStatus) {
        // A null receiver fails here, before the switch runs.
        Intrinsics.checkNotNullParameter(callStatus, "$this$toStat");
        switch (callStatus) {
            case Unknown:
                return CallStatusStat.Unknown;
            case Idle:
                return CallStatusStat.Idle;
            case Ringing:
                return CallStatusStat.Ringing;
            case Offhook:
                return CallStatusStat.Offhook;
            default:
                // The four cases above cover each constant that has one. A CallStatus constant
                // added without a matching case throws at runtime here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
