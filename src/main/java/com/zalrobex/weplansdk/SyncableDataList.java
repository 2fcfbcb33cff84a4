/*
 * Wraps a list of SdkVersionInfo items and reports the version name, code and settings of its
 * first element, falling back to built-in values when the list is empty.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public final class SyncableDataList<DATA extends SdkVersionInfo> implements SdkVersionInfo {
    private final List<DATA> dataList;

    public SyncableDataList(List<? extends DATA> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "syncableDataList");
        // Stores the caller's list reference through an unchecked cast, so later changes to that
        // list show through getDataList and the first-element lookups.
        this.dataList = (List<DATA>) (List) list;
    }

    public final List<DATA> getDataList() {
        return this.dataList;
    }

    /**
     * When kotlin.collections.CollectionsKt.w yields null, or the element has no name, the built-in name is reported.
     */
    @Override
    public String getSdkVersionName() {
        String sdkVersionName;
        SdkVersionInfo sdkVersionInfo = kotlin.collections.CollectionsKt.firstOrNull(this.dataList);
        return (sdkVersionInfo == null || (sdkVersionName = sdkVersionInfo.getSdkVersionName()) == null) ? "2.7.7-weplan-pro" : sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        SdkVersionInfo sdkVersionInfo = kotlin.collections.CollectionsKt.firstOrNull(this.dataList);
        // Only an empty list triggers the built-in code; otherwise the first element's code is
        // returned as is.
        return sdkVersionInfo != null ? sdkVersionInfo.getSdkVersionCode() : 248;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        SimConnectionStatus sdkSettings;
        SdkVersionInfo sdkVersionInfo = kotlin.collections.CollectionsKt.firstOrNull(this.dataList);
        // An empty list, or a null setting from the first element, gives
        // NetworkIdentityDefaults.instance.
        return (sdkVersionInfo == null || (sdkSettings = sdkVersionInfo.getSdkSettings()) == null) ? SimConnectionStatus.NetworkIdentityDefaults.instance : sdkSettings;
    }
}
