/*
 * Describes a usage limit as a filter type plus a numeric value, where two negative sentinels mark
 * an unknown or unlimited value. The static helpers in DefaultImpls hold the logic, and the
 * default methods forward to them to classify a limit by its value and by its filter type.
 */
package com.zalrobex.phonestats.domain.limit;

import com.zalrobex.phonestats.domain.Syncable;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;

public interface Limit extends Syncable {

    /**
     * -1 and -2 are sentinels, so real limit values are expected to be zero or above; Companion
     * repeats the same pair, and the helpers compare against that copy.
     */
    long UNKNOWN = -1L;
    long UNLIMITED = -2L;
    Companion Companion = new Companion();

    DataFilterType getDataFilterType();
    long getValue();
    default boolean hasValue() {
        return DefaultImpls.hasValue(this);
    }
    default boolean isDataLimit() {
        return DefaultImpls.isDataLimit(this);
    }
    default boolean isSet() {
        return DefaultImpls.isSet(this);
    }  // Unknown means not set
    default boolean isTimeLimit() {
        return DefaultImpls.isTimeLimit(this);
    }
    default boolean isUnlimited() {
        return DefaultImpls.isUnlimited(this);
    }

    public static final class Companion {
        public static final long UNKNOWN = -1L;
        public static final long UNLIMITED = -2L;

        private Companion() {}
    }

    public static final class DefaultImpls {

        /**
         * A value of 500 is set and not unlimited, so it returns true, while -1 or -2 returns
         * false.
         */
        public static boolean hasValue(Limit limit) {
            return limit.isSet() && !limit.isUnlimited();
        }

        /**
         * Six filter types count as data limits; any other type, such as the call or usage-time
         * types, returns false.
         */
        public static boolean isDataLimit(Limit limit) {
            final DataFilterType type = limit.getDataFilterType();
            return type == DataFilterType.MobileData ||
                    type == DataFilterType.RoamingData ||
                    type == DataFilterType.WifiData ||
                    type == DataFilterType.Mobile2GData ||
                    type == DataFilterType.Mobile3GData ||
                    type == DataFilterType.Mobile4GData;
        }

        public static boolean isSet(Limit limit) {
            return limit.getValue() != Limit.Companion.UNKNOWN;
        }

        public static boolean isTimeLimit(Limit limit) {
            final DataFilterType type = limit.getDataFilterType();
            return type == DataFilterType.OngoingCall
                    || type == DataFilterType.IncomingCall
                    || type == DataFilterType.MissedCall
                    || type == DataFilterType.UsageTime;
        }

        public static boolean isUnlimited(Limit limit) {
            return limit.getValue() == Limit.Companion.UNLIMITED;
        }

    }

}
