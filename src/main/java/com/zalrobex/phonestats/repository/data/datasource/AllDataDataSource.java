/*
 * Contract for sources that hand back their whole collection in one call, with no date range.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import java.util.List;

public interface AllDataDataSource<TYPE> {
    List<TYPE> get();
}
