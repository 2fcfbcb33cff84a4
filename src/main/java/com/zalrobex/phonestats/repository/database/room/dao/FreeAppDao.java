/*
 * Declares access to free app entities: all of them as a list or as LiveData, or those fetched by
 * package name.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.FreeAppEntity;

import java.util.List;

/**
 * Interface for database access on free app entities.
 */
public interface FreeAppDao extends BasicDao<FreeAppEntity> {
    List<FreeAppEntity> getAll();

    LiveData<List<FreeAppEntity>> getLiveAll();

    List<FreeAppEntity> getByPackage(String packageName);
}
