/*
 * Zero-argument supplier that builds a new ByteStatsJsonAdapter on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for SessionStats.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionStatsAdapterFactory extends Lambda<ByteStatsJsonAdapter> implements Function0<ByteStatsJsonAdapter> {
    public static final SessionStatsAdapterFactory INSTANCE = new SessionStatsAdapterFactory();

    SessionStatsAdapterFactory() {
        super(0);
    }

    @Override
    public final ByteStatsJsonAdapter invoke() {
        return new ByteStatsJsonAdapter();
    }
}
