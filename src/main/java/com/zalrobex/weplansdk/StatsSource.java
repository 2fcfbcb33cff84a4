/*
 * A named source of stats summaries: given a date and a daily, weekly or monthly period, it
 * returns a summary with a date, a list of cell time items and items keyed by integer.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;
import java.util.Map;

public interface StatsSource {

    public enum Period {
        Daily,
        Weekly,
        Monthly
    }

    public interface Summary {
        WeplanDate getDate();

        List<CellTimeInfo> getItems();

        Map<Integer, CellTimeInfo> getItemsById();
    }

    String getName();

    Summary getSummary(WeplanDate weplanDate, Period period);
}
