/*
 * Scan session that adds two ids. Its Companion gets the date, and that date's timestamp in
 * milliseconds, from ScanSessionKt.getDate.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellTimeInfo extends ScanSession {

    final class Companion {
        public static WeplanDate getDate(CellTimeInfo cellTimeInfo) {
            return ScanSession.ScanSessionKt.getDate(cellTimeInfo);
        }

        public static long getTimestamp(CellTimeInfo cellTimeInfo) {
            // Calls getDate again and returns its millisecond value, so it always matches getDate.
            return ScanSession.ScanSessionKt.getDate(cellTimeInfo).getMillis();
        }
    }

    int getId();

    int getIdRelationLinePlan();
}
