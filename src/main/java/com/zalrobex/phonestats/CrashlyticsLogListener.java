/*
 * Singleton three-argument function that forwards an SDK error, its message and the account data
 * to logToCrashlytics and returns Unit; initSdkListeners registers INSTANCE as the SDK log
 * listener.
 */
package com.zalrobex.phonestats;

import com.zalrobex.sdk.stats.domain.user.AccountData;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsLogListener extends Lambda<Unit> implements Function3<Throwable, String, AccountData, Unit> {
    public static final CrashlyticsLogListener INSTANCE = new CrashlyticsLogListener();

    CrashlyticsLogListener() {
        super(3);
    }

    @Override
    public final Unit invoke(Throwable error, String message, AccountData accountInfo) {
        PhoneStatsSettings.Companion.logToCrashlytics(error, message, accountInfo);
        return Unit.INSTANCE;
    }
}
