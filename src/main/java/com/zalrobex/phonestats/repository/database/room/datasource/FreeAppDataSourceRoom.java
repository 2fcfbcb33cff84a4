/*
 * Stores the apps picked as free in Room, mapping each FreeApp to a FreeAppEntity. The app's
 * package is the key: create first removes every row with that package and then inserts one new
 * row. Reads pass through to the DAO, either as a plain list or as LiveData.
 */
package com.zalrobex.phonestats.repository.database.room.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.repository.data.datasource.FreeDataDataSource;
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance;
import com.zalrobex.phonestats.repository.database.room.dao.FreeAppDao;
import com.zalrobex.phonestats.repository.database.room.entity.FreeAppEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class FreeAppDataSourceRoom implements FreeDataDataSource<FreeAppEntity, FreeApp> {

    private final Lazy<FreeAppDao> daoLazy;

    public FreeAppDataSourceRoom(final Context context) {
        super();
        // The DAO is resolved on the first getDao() call, so the shared database is opened only
        // when a method first needs it, using the captured context.
        daoLazy = LazyKt.lazy(() -> AppRoomDatabaseInstance.INSTANCE.get(context).freeAppDao());
    }

    private final FreeAppDao getDao() {
        return (FreeAppDao) daoLazy.getValue();
    }

    @Override public void create(FreeApp data) {
        // Calling delete first means repeated creates for one package leave a single row, built
        // from the latest data.
        delete(data);
        FreeAppEntity freeApp = new FreeAppEntity();

        // Only uid, name and package are copied; the entity's id is left at its default for the
        // insert.
        freeApp.setAppUid(data.getUid());
        freeApp.setName(data.getAppName());
        freeApp.setAppPackage(data.getPackageName());

        getDao().insert(freeApp);
    }

    @Override
    public void delete(FreeApp data) {
        // Every row that matches the package is deleted by its own DAO call; if nothing matches,
        // nothing happens.
        for (FreeAppEntity freeApp : getDao().getByPackage(data.getPackageName())) {
            getDao().delete(freeApp);
        }
    }

    @Override
    public List<FreeAppEntity> get() {
        return getDao().getAll();
    }

    @Override
    public LiveData<List<FreeAppEntity>> getLive() {
        // The DAO supplies the LiveData, which observers can watch for changes to the full table.
        return getDao().getLiveAll();
    }
}
