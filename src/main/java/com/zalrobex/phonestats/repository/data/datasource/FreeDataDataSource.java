/*
 * Contract for a stored list that is read back as RAW, a subtype of TYPE, but created and deleted
 * through TYPE.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface FreeDataDataSource<RAW extends TYPE, TYPE> {
    List<RAW> get();
    /**
     * Creates a new record.
     */
    void create(TYPE data);
    void delete(TYPE data);
    LiveData<List<RAW>> getLive();
}
