/*
 * Helpers over cell lists: one finds the primary cell, the other wraps a cell with location info
 * as a readable JSON entity.
 */
package com.zalrobex.weplansdk;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CellDataKt {
    /**
     * Returns the first cell, in list order, whose isPrimary is true; an empty list or one with no
     * primary cell gives null, and only the first match counts when several cells report primary.
     */
    public static final Cell<CellIdentityWrapper, SignalInfo> getPrimary(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "$this$getPrimary");
        Iterator<? extends Cell<CellIdentityWrapper, SignalInfo>> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Cell cell = (Cell) obj;
            if (cell.isPrimary()) {
                break;
            }
        }
        return (Cell) obj;
    }

    public static final JsonEntity toCellDataReadable(Cell<CellIdentityWrapper, SignalInfo> cell, LocationInfo locationInfo) {
        Intrinsics.checkNotNullParameter(cell, "$this$toCellDataReadable");
        // locationInfo is not null-checked here, unlike the cell.
        return new CellInfoWrapper(cell, locationInfo);
    }
}
