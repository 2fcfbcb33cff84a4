package com.zalrobex.sdk.stats.repository.service.datasource;

import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface SdkLifeStatDataSource<DATA extends SdkLifeStat> {
    void create(SdkLifeStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
