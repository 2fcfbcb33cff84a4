/*
 * Configurable by ActivityConfig; it lets StatsObserver instances be added and removed, and the
 * observers declare no methods.
 */
package com.zalrobex.weplansdk;

public interface StatsObservable extends Configurable<ActivityConfig> {
    void addObserver(StatsObserver statsObserver);

    void removeObserver(StatsObserver statsObserver);

    public interface StatsObserver {
    }
}
