package com.zalrobex.weplansdk;

public interface CollectorEngine {

    /**
     * Returns the settings for the given pair of connection type and network type.
     */
    ThroughputSettings collect(ConnectionType connectionType, NetworkType networkType);

    void stop();

    void addListener(ProfileProvider listener);
}
