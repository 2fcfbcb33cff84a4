/*
 * Access point for sync controllers, config sync, per-collector-type subscription managers and the
 * SIM provider.
 */
package com.zalrobex.weplansdk;

public interface CellInfoProvider {
    SyncController getUserInfoSync();

    SyncController getSyncController();

    ConfigSyncManager getConfigSync();

    BaseSubscriptionManager<?, ?> getKpiController(DataCollectorType kpi);

    SimInfoProvider getSimProvider();
}
