package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the event and always returns the shared EmptyCallbackRequest, so one INSTANCE serves
 * every caller.
 */
final class ResultSelector extends Lambda<SubscriptionOutcome.EmptyCallbackRequest> implements Function1<SubscriptionEvent<SubscriptionData>, SubscriptionOutcome.EmptyCallbackRequest> {
    public static final ResultSelector INSTANCE = new ResultSelector();

    ResultSelector() {
        super(1);
    }

    @Override
    public final SubscriptionOutcome.EmptyCallbackRequest invoke(SubscriptionEvent<SubscriptionData> it) {
        return SubscriptionOutcome.EmptyCallbackRequest.INSTANCE;
    }
}
