/*
 * Returns event settings for a connection and network type, and supports stopping and listeners.
 */
package com.zalrobex.weplansdk;

public interface CollectorEngine {

    EventSettings collect(ConnectionType2 connectionType, CoverageNetworkType networkType);

    void stop();

    void addListener(ProfileProvider listener);
}
