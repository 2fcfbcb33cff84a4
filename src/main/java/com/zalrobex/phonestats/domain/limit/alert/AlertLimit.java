/*
 * Extends a limit with an alert id, an enabled flag and the date the alert last fired, and maps
 * the limit's data type to the record class its usage is measured in. Apart from getClazz and
 * hasBeenNotifiedOnPeriod, the helpers only forward to the Limit helpers.
 */
package com.zalrobex.phonestats.domain.limit.alert;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.sms.SmsData;
import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

public interface AlertLimit extends Limit {

    int getAlertId();
    default Class<?> getClazz() {
        return DefaultImpls.getClazz(this);
    }
    WeplanDate getLatestNotificationDate();
    default boolean hasBeenNotifiedOnPeriod(WeplanInterval interval) {
        return DefaultImpls.hasBeenNotifiedOnPeriod(this, interval);
    }
    boolean isEnabled();

    public static final class DefaultImpls {

        /**
         * Internet and Time both map to AppData; any other data type falls through to Object.
         */
        public static Class<?> getClazz(AlertLimit limit) {
            final DataType type = limit.getDataFilterType().getDataType();
            switch (type) {
                case Call:
                    return CallData.class;
                case Sms:
                    return SmsData.class;
                case Internet:
                case Time:
                    return AppData.class;
                default:
                    return Object.class;
            }
        }

        /**
         * Only the interval start is compared and the end is never consulted, so any notification
         * dated after the start counts.
         */
        public static boolean hasBeenNotifiedOnPeriod(AlertLimit limit, WeplanInterval period) {
            return limit.getLatestNotificationDate().isAfter(period.getStartDateTime());
        }

        public static boolean hasValue(AlertLimit limit) {
            return Limit.DefaultImpls.hasValue(limit);
        }

        public static boolean isDataLimit(AlertLimit limit) {
            return Limit.DefaultImpls.isDataLimit(limit);
        }

        public static boolean isSet(AlertLimit limit) {
            return Limit.DefaultImpls.isSet(limit);
        }

        public static boolean isTimeLimit(AlertLimit limit) {
            return Limit.DefaultImpls.isTimeLimit(limit);
        }

        public static boolean isUnlimited(AlertLimit limit) {
            return Limit.DefaultImpls.isUnlimited(limit);
        }

    }

}
