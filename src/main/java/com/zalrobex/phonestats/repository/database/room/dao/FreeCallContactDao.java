/*
 * Adds to BasicDao three reads of FreeCallContactEntity records: matches for one phone string, a
 * one-off list of all, and a LiveData of all.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.FreeCallContactEntity;

import java.util.List;

public interface FreeCallContactDao extends BasicDao<FreeCallContactEntity>{

    List<FreeCallContactEntity> getByPhone(String phone);

    List<FreeCallContactEntity> getAll();

    LiveData<List<FreeCallContactEntity>> getLiveAll();

}
