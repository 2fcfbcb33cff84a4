/*
 * Repository of syncable records that can add storage-limit listeners, fetch records in a from-to
 * range or all of them, and save a batch.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface SyncableRepository<DATA extends SdkVersionInfo> extends SyncableData {

    final class RepositoryDefaults {
        /**
         * Returns whatever SyncableData's default getLastUpdate gives for this repository.
         */
        public static <DATA extends SdkVersionInfo> WeplanDate getDateOrNow(SyncableRepository<DATA> syncableRepository) {
            return SyncableData.DefaultImpls.getLastUpdate(syncableRepository);
        }
    }

    void addListener(StorageLimits storageLimits);

    List<DATA> findBetween(long from, long to);

    List<DATA> getAll();

    void saveAll(List<? extends DATA> list);
}
