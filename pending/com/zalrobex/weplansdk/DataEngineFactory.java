package com.zalrobex.weplansdk;

import android.content.Context;

/**
 * Builds the ping snapshot provider.
 */
public final class DataEngineFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(g.y.d.g_2 marker) {
            this();
        }

        public final SnapshotProvider create(Context context) {
            g.y.d.i_2.e(context, "context");
            // Each call creates new settings and ping sources bound to the given context.
            return new PingSnapshotProvider((MetricCreator) new DefaultMetricCreator(), (ConfigHolder) new PingSettingsRepository(context),
                    (PingSource) new ContextPingSource(context));
        }
    }
}
