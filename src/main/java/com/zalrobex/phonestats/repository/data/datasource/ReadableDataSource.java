/*
 * Contract for reading the records whose dates fall between start and end.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface ReadableDataSource<DATA> {
    List<DATA> getData(WeplanDate start, WeplanDate end);
}
