/*
 * Stores the contacts picked for free SMS in Room as FreeSmsContactEntity rows, keyed on the phone
 * number. create deletes every existing row for that phone and then inserts a fresh row with the
 * current name. The DAO is resolved lazily from the shared database, and get and getLive return
 * its full-table results directly.
 */
package com.zalrobex.phonestats.repository.database.room.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.repository.data.datasource.FreeDataDataSource;
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance;
import com.zalrobex.phonestats.repository.database.room.dao.FreeSmsContactDao;
import com.zalrobex.phonestats.repository.database.room.entity.FreeSmsContactEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class FreeSmsContactsDataSourceRoom implements FreeDataDataSource<FreeSmsContactEntity, PhoneContact> {
    private final Lazy<FreeSmsContactDao> daoLazy;

    public FreeSmsContactsDataSourceRoom(final Context context) {
        super();
        // The lazy holder runs this lambda only when getDao() is first called, and it reuses that
        // DAO afterwards.
        daoLazy = LazyKt.lazy(() -> AppRoomDatabaseInstance.INSTANCE.get(context).freeSmsContactDao());
    }

    private final FreeSmsContactDao getDao() {
        return (FreeSmsContactDao) daoLazy.getValue();
    }

    @Override
    public void create(PhoneContact data) {
        // Deleting first means creating a contact twice leaves one row for the number instead of
        // two.
        delete(data);
        FreeSmsContactEntity freeSmsContact = new FreeSmsContactEntity();

        freeSmsContact.setContactPhone(data.getPhone());
        freeSmsContact.setContactName(data.getName());

        getDao().insert(freeSmsContact);
    }

    @Override
    public void delete(PhoneContact data) {
        // The lookup goes by phone only, so rows with the same number but a different name are
        // deleted too.
        for (FreeSmsContactEntity freeSmsContact : getDao().getByPhone(data.getPhone())) {
            getDao().delete(freeSmsContact);
        }
    }

    @Override
    public List<FreeSmsContactEntity> get() {
        return getDao().getAll();
    }

    @Override
    public LiveData<List<FreeSmsContactEntity>> getLive() {
        // The DAO supplies this LiveData, which observers can watch for changes to the table.
        return getDao().getLiveAll();
    }
}
