/*
 * Callback that receives an AlarmType on each reported sensor change.
 */
package com.zalrobex.weplansdk;

public interface SensorListener {

    void onSensorChanged(AlarmType alarmKpi);
}
