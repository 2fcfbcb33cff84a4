/*
 * Lists the filter kinds, each with an integer code and the DataType it belongs to. Companion
 * lookups turn a stored code back into a constant, falling back to None, or collect every filter
 * whose DataType appears in a given list. getClazz maps a filter's DataType to the record
 * interface it applies to, and isThisClassType compares against that class.
 */
package com.zalrobex.phonestats.domain.data.filter;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.sms.SmsData;

import java.util.ArrayList;
import java.util.List;

public enum DataFilterType {
    None(-1, DataType.Unknown),
    OngoingCall(1, DataType.Call),
    IncomingCall(2, DataType.Call),
    MissedCall(3, DataType.Call),
    OutgoingSms(4, DataType.Sms),
    IncomingSms(5, DataType.Sms),
    MobileData(6, DataType.Internet),
    RoamingData(7, DataType.Internet),
    WifiData(8, DataType.Internet),
    CustomData(9, DataType.Internet),
    UsageLaunches(10, DataType.Time),
    UsageTime(11, DataType.Time),
    Mobile2GData(12, DataType.Internet),
    Mobile3GData(13, DataType.Internet),
    Mobile4GData(14, DataType.Internet),
    ContactCall(15, DataType.Call);

    private final int value;
    private final DataType dataType;

    DataFilterType(int value, DataType dataType) {
        this.value = value;
        this.dataType = dataType;
    }

    public static DataFilterType get(int value) {
        return Companion.get(value);
    }

    public static List<DataFilterType> getByDataType(List<? extends DataType> typeList) {
        return Companion.getByDataType(typeList);
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        /**
         * Unknown codes resolve to None, whose own code is -1, so callers never get null.
         */
        public final DataFilterType get(int value) {
            DataFilterType typeFound = null;
            for (DataFilterType filterType : DataFilterType.values()) {
                if (filterType.getValue() == value) {
                    typeFound = filterType;
                    break;
                }
            }

            return typeFound != null ? typeFound : DataFilterType.None;
        }

        /**
         * Walks the constants in declaration order, so the result keeps that order; an empty
         * typeList gives an empty list, and repeated entries in typeList add nothing extra. For
         * example, a list holding only Sms yields OutgoingSms then IncomingSms.
         */
        public final List<DataFilterType> getByDataType(List<? extends DataType> typeList) {
            ArrayList<DataFilterType> result = new ArrayList<>();
            for (DataFilterType filterType : DataFilterType.values()) {
                if (typeList.contains(filterType.getDataType())) {
                    result.add(filterType);
                }
            }

            return result;
        }
    }

    /**
     * Internet and Time filters both map to AppData; any other DataType, such as Unknown on None,
     * gives Object.class.
     */
    public final Class<?> getClazz() {
        switch (getDataType()) {
            case Internet:
            case Time:
                return AppData.class;
            case Call:
                return CallData.class;
            case Sms:
                return SmsData.class;
            default:
                return Object.class;
        }
    }

    public final DataType getDataType() {
        return this.dataType;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Uses exact class equality, so only the interface class itself matches, not a subtype or
     * implementing class.
     */
    public final <T> boolean isThisClassType(Class<T> clazz) {
        return getClazz().equals(clazz);
    }
}
