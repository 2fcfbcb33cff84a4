/*
 * Enumerates fifteen location tracking event kinds. They run from Unknown, Init and BadAccuracy
 * through group start, update, split, reset and notify steps to Wi-Fi request and update.
 */
package com.zalrobex.weplansdk;

public enum LocationEvent {
    Unknown("Unknown"),
    Init("Init"),
    BadAccuracy("BadAccuracy"),
    StartGroup("StartLocationGroup"),
    UpdateGroup("UpdateGroup"),
    UpdateSampleLocation("UpdateSampleLocation"),
    UpdateMinDistance("UpdateMinDistance"),
    UpdateMaxDistance("UpdateMaxDistance"),
    GroupByWifi("GroupByWifi"),
    ResetGroup("ResetLocationGroup"),
    SplitGroup("SplitGroup"),
    NotifyGroup("NotifyLocationGroup"),
    NullLocation("NullLocation"),
    RequestWifi("RequestWifi"),
    UpdateWifi("UpdateWifi");

    private LocationEvent(String label) {
    }
}
