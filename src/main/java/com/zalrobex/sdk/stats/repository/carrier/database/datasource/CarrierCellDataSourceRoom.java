/*
 * Provides carrier cell records looked up by their non-encrypted cell ids, backed by the Room DAO.
 * The DAO is resolved lazily on the first get call through CarrierRoomDatabaseFactory, so
 * constructing this object does not touch the database. The get method forwards the id list
 * unchanged to the DAO's IN query.
 */
package com.zalrobex.sdk.stats.repository.carrier.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.repository.carrier.CarrierCellInfoDataSource;
import com.zalrobex.sdk.stats.repository.carrier.database.CarrierRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao;
import com.zalrobex.sdk.stats.repository.carrier.database.entity.CarrierCellInfoEntity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CarrierCellDataSourceRoom implements CarrierCellInfoDataSource<CarrierCellInfoEntity> {

    /**
     * Kotlin's lazy with default settings is synchronized, so the factory lookup runs at most once
     * even across threads.
     */
    private final Lazy dao$delegate;

    public CarrierCellDataSourceRoom(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dao$delegate = LazyKt.lazy(new Function0<CarrierCellDao>() {
            public final CarrierCellDao invoke() {
                return CarrierRoomDatabaseFactory.INSTANCE.get(context).getCellDao();
            }
        });
    }

    private final CarrierCellDao getDao() {
        return (CarrierCellDao) this.dao$delegate.getValue();
    }

    @Override
    public List<CarrierCellInfoEntity> get(List<String> list) {
        // A null list is rejected with an exception that names cellIdNonEncriptedList, before the
        // DAO is resolved.
        Intrinsics.checkNotNullParameter(list, "cellIdNonEncriptedList");
        return getDao().getByCellIdNonEncripted(list);
    }
}
