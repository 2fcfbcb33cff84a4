/*
 * Maps the numeric codes of usage categories to enum constants. Any code without a matching
 * constant resolves to Unknown, and a separate list names the categories treated as valid.
 */
package com.zalrobex.phonestats.domain;

import java.util.Arrays;
import java.util.List;

public enum DataType {

    Unknown(-1),
    Internet(1),
    Call(2),
    Sms(3),
    Time(4);

    private final int value;

    DataType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static DataType get(int value) {
        return Companion.get(value);
    }

    /**
     * The shared static instance that the static get(int) delegates to.
     */
    public static final Companion Companion = new DataType.Companion();


    public static final class Companion {
        /**
         * Scans every constant in declaration order and returns the first with an equal code. For
         * example, 2 gives Call, while 7 matches nothing and gives Unknown, so the result is never
         * null.
         */
        public final DataType get(int value) {
            DataType[] types = DataType.values();

            DataType dataType = null;
            for (DataType item : types) {
                if (item.getValue() == value) {
                    dataType = item;
                    break;
                }
            }
            return dataType != null ? dataType : DataType.Unknown;
        }

        /**
         * Leaves out Unknown and Time, so only Internet, Call and Sms count as valid.
         */
        public final List<DataType> getValidValues() {
            return Arrays.asList(DataType.Internet, DataType.Call, DataType.Sms);
        }

        private Companion() {
        }
    }
}
