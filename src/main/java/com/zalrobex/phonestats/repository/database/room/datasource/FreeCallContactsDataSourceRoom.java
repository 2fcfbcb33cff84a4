/*
 * Stores the contacts picked for free calls in Room, mapping each PhoneContact to a
 * FreeCallContactEntity. The phone number is the key: create first removes every row with that
 * number and then inserts one row carrying the name and phone. The DAO is resolved lazily from the
 * shared database instance, and reads pass through it unchanged.
 */
package com.zalrobex.phonestats.repository.database.room.datasource;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.repository.data.datasource.FreeDataDataSource;
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance;
import com.zalrobex.phonestats.repository.database.room.dao.FreeCallContactDao;
import com.zalrobex.phonestats.repository.database.room.entity.FreeCallContactEntity;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class FreeCallContactsDataSourceRoom implements FreeDataDataSource<FreeCallContactEntity, PhoneContact> {
    private final Lazy<FreeCallContactDao> daoLazy;



    public FreeCallContactsDataSourceRoom(final Context context) {
        super();
        // The database is opened only when getDao() is first called, which is not in the
        // constructor.
        daoLazy = LazyKt.lazy(() -> AppRoomDatabaseInstance.INSTANCE.get(context).freeCallContactDao());
    }

    private final FreeCallContactDao getDao() {
        return (FreeCallContactDao) daoLazy.getValue();
    }


    @Override
    public void create(PhoneContact data) {
        // Deleting by phone first keeps one row per number after create, with the name taken from
        // this call.
        delete(data);
        FreeCallContactEntity freeContact = new FreeCallContactEntity();

        // Only the phone and the name are copied, so other contact fields are not stored.
        freeContact.setContactPhone(data.getPhone());
        freeContact.setContactName(data.getName());

        getDao().insert(freeContact);
    }

    @Override
    public void delete(PhoneContact data) {
        // The for loop has no braces, so only the delete call is its body; one DAO call is made
        // per matching row.
        for(FreeCallContactEntity freeContact : getDao().getByPhone(data.getPhone()))
            getDao().delete(freeContact);
    }

    @Override
    public List<FreeCallContactEntity> get() {
        return getDao().getAll();
    }

    @Override
    public LiveData<List<FreeCallContactEntity>> getLive() {
        return getDao().getLiveAll();
    }
}
