/*
 * Battery status sync that can be configured with a SyncAlarmConfig and adds no members of its
 * own.
 */
package com.zalrobex.weplansdk;

public interface BatteryStatusSync extends Configurable<SyncAlarmConfig> {
}
