/*
 * Contract to add and remove ActivityListener objects, register an error listener by ActivityType,
 * and start.
 */
package com.zalrobex.weplansdk;

public interface ScanListener {
    void addErrorListener(ActivityType activityType);

    void addListener(ActivityListener activityListener);

    void removeListener(ActivityListener activityListener);

    void start();
}
