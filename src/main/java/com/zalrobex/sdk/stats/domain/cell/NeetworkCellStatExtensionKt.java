/*
 * Filters network cell stats down to those whose signal strength is plausible for their radio
 * technology, checking each entry's dBm against an open per-type range.
 */
package com.zalrobex.sdk.stats.domain.cell;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NeetworkCellStatExtensionKt {
    /**
     * Returns a new list keeping the passing entries in their original order; the input list is
     * left as is, and an empty input gives an empty list.
     */
    public static final <T extends NetworkCellStat> List<T> filterByValidSignal(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "$this$filterByValidSignal");
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            if (isValid((NetworkCellStat) next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    // A signal is valid when its dBm lies strictly inside the range expected for its cell type
    private static final boolean isValid(NetworkCellStat networkCellStat) {
        boolean valid = false;
        switch (networkCellStat.getCellStat().getType()) {
            // UNKNOWN cells have no range to check, so they are always dropped.
            case UNKNOWN:
                return false;
            case CDMA:
            case GSM:
                int dbm = networkCellStat.getCellStat().getSignal().getDbm();
                // Both bounds are exclusive: a GSM reading of -113 or -51 is dropped, while -112
                // and -52 are kept.
                if (-113 < dbm && dbm < -51) {
                    return true;
                }
                return false;
            case WCDMA:
                int dbm2 = networkCellStat.getCellStat().getSignal().getDbm();
                if (-120 < dbm2 && dbm2 < -24) {
                    return true;
                }
                return false;
            case LTE:
                int dbm3 = networkCellStat.getCellStat().getSignal().getDbm();
                if (-127 < dbm3 && dbm3 < -51) {
                    return true;
                }
                return false;
            case NR:
                int dbm4 = networkCellStat.getCellStat().getSignal().getDbm();
                // NR accepts the lowest readings of any type, down to -139 dBm, and up to -45 dBm.
                if (-140 < dbm4 && dbm4 < -44) {
                    valid = true;
                }
                return valid;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
