/*
 * Describes a dated scan session with start, first and end dates, counts, motion values and Wi-Fi
 * readings. The default getDate and getDurationMillis delegate to ScanSessionKt, which reads the
 * session's own getters.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface ScanSession extends DatedSubscriptionInfo {

    default long getDurationMillis() {
        return ScanSessionKt.getDurationMillis(this);
    }

    /**
     * A session is dated by its start.
     */
    @Override
    default WeplanDate getDate() {
        return ScanSessionKt.getDate(this);
    }

    WeplanDate getStartDate();

    WeplanDate getFirstDate();

    WeplanDate getEndDate();

    int getSessionId();

    int getSampleCount();

    float getAccuracy2();

    float getSpeed();

    LocationInfo getNetwork();

    ActivityType getLocation();

    List<WifiScanResult> getReadings();

    final class ScanSessionKt {

        public static WeplanDate getDate(ScanSession $receiver) {
            return $receiver.getStartDate();
        }

        public static long getDurationMillis(ScanSession $receiver) {
            // The duration is end minus start, clamped at zero. Start 1000 and end 4000 give 3000,
            // while end 400 gives 0 instead of -600.
            return Math.max(0, $receiver.getEndDate().getMillis() - $receiver.getStartDate().getMillis());
        }

        /**
         * Sequence and description come from the shared DatedSubscriptionInfo helper.
         */
        public static int getSequence(ScanSession $receiver) {
            return DatedSubscriptionInfoHelper.getSequence($receiver);
        }

        public static String getDescription(ScanSession $receiver) {
            return DatedSubscriptionInfoHelper.getDescription($receiver);
        }
    }
}
