/*
 * Stateless mapper shared through INSTANCE. It ignores the synced data list and returns the empty
 * callback request singleton for any input.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultSelector extends Lambda<CallbackRequest.EmptyCallbackRequest> implements Function1<SyncableDataList<Tagged>, CallbackRequest.EmptyCallbackRequest> {
    public static final ResultSelector INSTANCE = new ResultSelector();

    ResultSelector() {
        super(1);
    }

    @Override
    public final CallbackRequest.EmptyCallbackRequest invoke(SyncableDataList<Tagged> it) {
        // The argument is never read, so a null list is accepted.
        return CallbackRequest.EmptyCallbackRequest.INSTANCE;
    }
}
