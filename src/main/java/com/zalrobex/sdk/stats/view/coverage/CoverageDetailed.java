package com.zalrobex.sdk.stats.view.coverage;

/**
 * Coverage as the coverage screen shows it: 5G split by its NR state.
 */
public enum CoverageDetailed {
    Unknown("Unknown"),
    SimUnavailable("No SIM"),
    Off("Off"),
    Limited("Limited"),
    Null("No coverage"),
    Coverage2G("2G"),
    Coverage3G("3G"),
    Coverage4G("4G"),
    Coverage5GRestricted("5G restricted"),
    Coverage5GAvailable("5G available"),
    Coverage5GConnected("5G connected");

    private final String readableName;

    CoverageDetailed(String readableName) {
        this.readableName = readableName;
    }

    public final String getReadableName() {
        return this.readableName;
    }
}
