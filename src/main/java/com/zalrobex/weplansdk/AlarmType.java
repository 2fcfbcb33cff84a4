/*
 * Lists the alarm kinds, pairing each with the label of its matching SyncTrigger, a numeric id and
 * a firing-at key string. Ids step by 1000, from 1001 for UNKNOWN to 6001 for MINUTELY, so no two
 * constants share an id.
 */
package com.zalrobex.weplansdk;

public enum AlarmType {
    UNKNOWN(SyncTrigger.UNKNOWN.getLabel(), 1001, "alarm_unknown_firing_at"),
    SYNC(SyncTrigger.HOURLY.getLabel(), 2001, "alarm_hourly_firing_at"),
    DAILY(SyncTrigger.DAILY.getLabel(), 3001, "alarm_daily_firing_at"),
    INTERVAL(SyncTrigger.INTERVAL.getLabel(), 4001, "alarm_interval_firing_at"),
    PRE_DAY(SyncTrigger.PRE_DAY.getLabel(), 5001, "alarm_preday_firing_at"),
    MINUTELY(SyncTrigger.MINUTELY.getLabel(), 6001, "alarm_minutely_firing_at");

    private final String typeName;
    private final int id;
    /**
     * Key string such as "alarm_daily_firing_at" for DAILY, returned unchanged by getFiringAtKey.
     */
    private final String firingAtKey;

    private AlarmType(final String typeName, final int id, final String firingAtKey) {
        this.typeName = typeName;
        this.id = id;
        this.firingAtKey = firingAtKey;
    }

    public final String getFiringAtKey() {
        return firingAtKey;
    }

    public final int getId() {
        return id;
    }

    public final String getTypeName() {
        return typeName;
    }
}
