package com.zalrobex.weplansdk;

public interface CellInfoProvider {
    SyncController getCallData();

    SyncController getWifiData();

    ConfigSyncManager getCellData();

    /**
     * Returns the source for the given collector type, with its type parameters left open.
     */
    KpiController<?, ?> getSensorSource(DataCollectorType sensorType);

    ServiceStateProvider getServiceState();
}
