package com.zalrobex.weplansdk;

/**
 * Every operation returns a CallbackRequest typed by the result it expects.
 */
public interface SdkServer {
    CallbackRequest<ResultStatus> getIpRange(String ipProviderUrl, String ip);

    <DATA extends SdkVersionInfo> CallbackRequest<Object> getDataSnapshot(SyncableDataList<DATA> syncableDataList, AppUsageResolver<?, ?> appUsageResolver);

    CallbackRequest<SdkConfiguration> getLatestSnapshot();

    CallbackRequest<SdkConfiguration> getSnapshots();
}
