package com.zalrobex.sdk.stats.domain;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Stores stats of type T and reads them back, as R, by date range.
 */
public interface StatRepository<T, R extends T> {
    void add(T data);

    List<R> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
