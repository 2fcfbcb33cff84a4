package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;
import java.util.Map;

public interface CellGroupingProvider extends SyncableData {

    List<AppInfo4> selectCells(List<? extends AppInfo4.AppCategory> categories);

    Map<Integer, AppInfo4> groupCells(List<? extends AppInfo4.AppCategory> categories);

    final class Helper {
        /**
         * Delegates to the SyncableData default getDateOrNow.
         */
        public static WeplanDate getDate(CellGroupingProvider provider) {
            return (WeplanDate) SyncableData.DefaultImpls.getLastUpdate(provider);
        }
    }
}
