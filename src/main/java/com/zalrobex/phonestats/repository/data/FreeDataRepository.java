/*
 * Tracks which items are free by combining two sources: a FreeDataDataSource that stores the items
 * marked free, and an AllDataDataSource that lists every candidate. Adding, removing and reading
 * free items go to the first source, getAllData reads the second, and getKey applies the key
 * function supplied by the caller. The non-free list and the asynchronous get call the interface
 * defaults with this repository.
 */
package com.zalrobex.phonestats.repository.data;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.data.datasource.AllDataDataSource;
import com.zalrobex.phonestats.repository.data.datasource.FreeDataDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Future;

public final class FreeDataRepository<DATA> implements com.zalrobex.phonestats.domain.data.FreeDataRepository<DATA> {

    /**
     * Persists the free subset; add, remove, getFreeData and getFreeDataLive all use it.
     */
    private final FreeDataDataSource<DATA, DATA> datasource;
    /**
     * Source of all candidate items, read only by getAllData.
     */
    private final AllDataDataSource<DATA> allDataDataSource;
    /**
     * Key function, such as a contact name or a package name in the factory.
     */
    private final Function1<DATA, String> getDataKey;

    @SuppressWarnings("unchecked")
    public FreeDataRepository(FreeDataDataSource<DATA, DATA> datasource,
                              AllDataDataSource<DATA> allDataDataSource,
                              Function1<? super DATA, String> getDataKey) {
        Intrinsics.checkParameterIsNotNull(datasource, "datasource");
        Intrinsics.checkParameterIsNotNull(allDataDataSource, "allDataDataSource");
        Intrinsics.checkParameterIsNotNull(getDataKey, "getDataKey");

        this.datasource = datasource;
        this.allDataDataSource = allDataDataSource;
        // The cast narrows a function that accepts a supertype of DATA to one typed on DATA
        // exactly. This works because the function only reads its argument.
        this.getDataKey = (Function1<DATA, String>) getDataKey;
    }

    @Override
    public void add(DATA data) {
        // Nothing here checks for an item that is already free; handling a duplicate is left to
        // the data source.
        datasource.create(data);
    }

    @Override
    public Future<Unit> get(Function1<? super List<? extends DATA>, Unit> results) {
        return com.zalrobex.phonestats.domain.data.FreeDataRepository.DefaultImpls.get(this, results);
    }

    @Override
    public List<DATA> getAllData() {
        return allDataDataSource.get();
    }

    @Override
    public List<DATA> getFreeData() {
        return datasource.get();
    }

    @Override
    public LiveData<List<DATA>> getFreeDataLive() {
        return datasource.getLive();
    }

    @Override
    public String getKey(DATA data) {
        // The result is whatever the key function returns; two different items can share a key.
        return getDataKey.invoke(data);
    }

    @Override
    public List<DATA> getNonFreeData() {
        // The non-free list is worked out by the interface default from this repository and is not
        // stored separately.
        return com.zalrobex.phonestats.domain.data.FreeDataRepository.DefaultImpls.getNonFreeData(this);
    }

    @Override
    public void remove(DATA data) {
        datasource.delete(data);
    }
}
