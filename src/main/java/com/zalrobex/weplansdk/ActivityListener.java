/*
 * Single-method callback interface that receives an ActivityType value.
 */
package com.zalrobex.weplansdk;

public interface ActivityListener {

    void onActivityChanged(ActivityType activity);
}
