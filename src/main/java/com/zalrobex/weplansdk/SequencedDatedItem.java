/*
 * Network snapshot with a sequence number. DateHelper reads its date through NetworkSnapshot's
 * default date logic.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface SequencedDatedItem extends NetworkSnapshot {
    int getSequence();

    final class DateHelper {
        public static WeplanDate getDate(SequencedDatedItem item) {
            return NetworkSnapshot.NetworkSnapshotDefaults.getDate(item);
        }
    }
}
