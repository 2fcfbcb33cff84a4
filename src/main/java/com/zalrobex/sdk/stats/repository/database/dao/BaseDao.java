package com.zalrobex.sdk.stats.repository.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Insert, delete and update of one entity type, plus the date range read every stats table has.
 */
public interface BaseDao<T> {
    @Insert
    void insert(T record);

    @Delete
    void delete(T record);

    @Update
    void update(T record);

    List<T> getByDateInterval(WeplanDate from, WeplanDate to);
}
