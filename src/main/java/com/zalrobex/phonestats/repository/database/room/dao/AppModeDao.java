/*
 * Declares reads of the current app mode, as a plain value or as LiveData, beside the basic
 * insert, delete and update.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.repository.database.room.entity.AppModeEntity;

/**
 * Interface for database access on table app_mode.
 */
public interface AppModeDao extends BasicDao<AppModeEntity> {
    AppModeEntity getCurrentAppMode();

    LiveData<AppModeEntity> getCurrentLiveAppMode();
}
