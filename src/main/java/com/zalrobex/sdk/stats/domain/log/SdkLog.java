package com.zalrobex.sdk.stats.domain.log;

import com.zalrobex.sdk.stats.domain.user.AccountData;

/**
 * A log entry sent through SdkStats.log to the registered log listener.
 */
public interface SdkLog {
    String getSdkVersionName();

    String getMessage();

    Throwable getException();

    AccountData getAccountExtraData();
}
