package com.zalrobex.sdk.stats.domain.service;

import com.zalrobex.utils.date.WeplanDate;

/**
 * One SDK life-cycle event and when it happened.
 */
public interface SdkLifeStat {
    WeplanDate getDate();

    SdkEvent getSdkEvent();
}
