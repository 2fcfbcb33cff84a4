/*
 * Wraps a list of SDK data items and reports version and settings taken from the first item,
 * falling back to Util when the list is empty.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SdkDataList<DATA extends SdkVersionInfo> implements SdkVersionInfo {
    @NotNull
    private final List<DATA> dataList;

    @NotNull
    public final List<DATA> getDataList() {
        return this.dataList;
    }

    public SdkDataList(@NotNull List<? extends DATA> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // Keeps the caller's list reference without copying it. The cast only drops the wildcard
        // from the type.
        this.dataList = (List<DATA>) (List) dataList;
    }

    @Override
    @NotNull
    public String getSdkVersionName() {
        // Unlike the other two getters, the name always comes from Util, even when the list has
        // items.
        return Util.getSdkVersionName(this);
    }

    @Override
    public int getSdkVersionCode() {
        // Only the first element matters. An empty list falls back to Util.getSdkVersionCode.
        SdkVersionInfo sdkVersionInfo = (SdkVersionInfo) CollectionsKt.firstOrNull(this.dataList);
        if (sdkVersionInfo != null) {
            return sdkVersionInfo.getSdkVersionCode();
        }
        return Util.getSdkVersionCode(this);
    }

    @Override
    @NotNull
    public SimConnectionStatus getSdkSettings() {
        SdkVersionInfo sdkVersionInfo = (SdkVersionInfo) CollectionsKt.firstOrNull(this.dataList);
        if (sdkVersionInfo != null) {
            SimConnectionStatus sdkSettings = sdkVersionInfo.getSdkSettings();
            // A null settings value from the first item also falls back to Util.
            if (sdkSettings != null) {
                return sdkSettings;
            }
        }
        return Util.getSdkSettings(this);
    }
}
