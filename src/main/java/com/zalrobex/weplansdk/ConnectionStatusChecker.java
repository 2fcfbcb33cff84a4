/*
 * Reports the feature as enabled only while the latest connection reading is Wi-Fi, and a missing
 * (null) reading counts as disabled.
 */
package com.zalrobex.weplansdk;

public final class ConnectionStatusChecker implements FeatureToggle {

    private final DataProvider<ConnectionType2> connectionEvents;

    public ConnectionStatusChecker(DataProvider<ConnectionType2> connectionEventGetter) {
        this.connectionEvents = connectionEventGetter;
    }

    @Override
    public boolean isEnabled() {
        ConnectionType2 data = this.connectionEvents.getData();
        return data != null ? data.isWifi() : false;
    }
}
