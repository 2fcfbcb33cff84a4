/*
 * Adds to BasicDao three reads of FreeSmsContactEntity records: those matching one phone string, a
 * one-off list of all, and a LiveData of all.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.FreeSmsContactEntity;

import java.util.List;

public interface FreeSmsContactDao extends BasicDao<FreeSmsContactEntity> {

    List<FreeSmsContactEntity> getByPhone(String phone);

    List<FreeSmsContactEntity> getAll();

    LiveData<List<FreeSmsContactEntity>> getLiveAll();

}
