package com.zalrobex.sdk.stats.domain.service;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores SdkLifeStats and reads them back, as DATA, by date range.
 */
public interface SdkLifeStatRepository<DATA extends SdkLifeStat> extends StatRepository<SdkLifeStat, DATA> {
}
