/*
 * Reads the limit for a DataFilterType either once or as observable LiveData, and stores a new
 * value for a type. Implementations may return their own Limit subtype.
 */
package com.zalrobex.phonestats.repository.limit;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.Limit;

public interface LimitDataSource<LIMIT extends Limit> {

    LiveData<LIMIT> getLiveLimitOfType(DataFilterType type);

    LIMIT getLimitOfType(DataFilterType type);

    void updateLimitOfType(DataFilterType type, long value);
}
