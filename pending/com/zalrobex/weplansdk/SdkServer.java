package com.zalrobex.weplansdk;

/**
 * Every operation returns a CallbackRequest typed by the result it expects.
 */
public interface SdkServer {
    CallbackRequest<ResultStatus> getResultStatus(String value, String extra);

    <DATA extends SdkVersionInfo> CallbackRequest<Object> sendData(SyncableDataList<DATA> syncableDataList, AppUsageResolver<?, ?> appUsageResolver);

    CallbackRequest<SdkConfiguration> getConfiguration();

    CallbackRequest<SdkConfiguration> getUpdatedConfiguration();
}
