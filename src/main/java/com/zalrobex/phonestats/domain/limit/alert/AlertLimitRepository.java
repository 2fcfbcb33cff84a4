/*
 * Stores alert limits by integer id: it creates them from a filter type and value, enables or
 * disables them, marks them notified and removes them. The two default lookups filter the result
 * of getAll in memory.
 */
package com.zalrobex.phonestats.domain.limit.alert;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;

import java.util.ArrayList;
import java.util.List;

public interface AlertLimitRepository {

    AlertLimit getById(int id);
    AlertLimit getLastByType(DataFilterType type);
    List<AlertLimit> getAll();
    default List<AlertLimit> getAlertsByDataFilterType(DataFilterType filterType) {
        return DefaultImpls.getAlertsByDataFilterType(this, filterType);
    }
    default List<AlertLimit> getAlertsByDataType(DataType type) {
        return DefaultImpls.getAlertsByDataType(this, type);
    }
    void create(DataFilterType type, long limitValue);
    void notify(int id);
    void updateEnabledStatus(int id, boolean newEnabledValue);
    void remove(int id);

    public static final class DefaultImpls {

        /**
         * Matches on the data type behind each filter type, so several filter types can land in
         * one result; order follows getAll, and no match gives an empty list.
         */
        public static List<AlertLimit> getAlertsByDataType(AlertLimitRepository alerts, DataType type) {
            final List<AlertLimit> list = new ArrayList<>();
            for (AlertLimit entry : alerts.getAll()) {
                if (entry.getDataFilterType().getDataType() == type) {
                    list.add(entry);
                }
            }
            return list;
        }

        /**
         * Matches filter types exactly and builds a fresh list on each call.
         */
        public static List<AlertLimit> getAlertsByDataFilterType(AlertLimitRepository alerts, DataFilterType type) {
            final List<AlertLimit> list = new ArrayList<>();
            for (AlertLimit entry : alerts.getAll()) {
                if (entry.getDataFilterType() == type) {
                    list.add(entry);
                }
            }
            return list;
        }

    }
}
