/*
 * Stateless zero-argument function that builds a new AlwaysEnabledPolicy on each invoke;
 * DataRepositoryProvider passes the shared INSTANCE to a Lazy.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysEnabledPolicyFactory extends Lambda<AlwaysEnabledPolicy> implements Function0<AlwaysEnabledPolicy> {
    public static final AlwaysEnabledPolicyFactory INSTANCE = new AlwaysEnabledPolicyFactory();

    AlwaysEnabledPolicyFactory() {
        super(0);
    }

    @Override
    public final AlwaysEnabledPolicy invoke() {
        return new AlwaysEnabledPolicy();
    }
}
