/*
 * Room row in the app_mode table that stores an app mode type, its creation and update times, and
 * a sync flag. It answers the AppMode interface directly from these columns. Calling an instance
 * with a type builds a new, unsaved row for that type.
 */
package com.zalrobex.phonestats.repository.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

@Entity(tableName = AppModeEntity.TABLE_NAME)
class AppModeEntity: AppMode, (AppMode.Type) -> AppModeEntity {

    /**
     * Left at 0 so that Room assigns the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    var id: Int = 0

    @ColumnInfo(name = SYNC)
    var sync: Boolean = false

    @ColumnInfo(name = CREATED_AT)
    var createdAt: WeplanDate = WeplanDate(millis = 0)

    @ColumnInfo(name = UPDATED_AT)
    var updatedAt: WeplanDate = WeplanDate(millis = 0)

    @ColumnInfo(name = TYPE)
    var type: AppMode.Type = AppMode.Type.Unknown

    override val currentType: AppMode.Type
        get() = type

    override fun getCreatedAtDate(): WeplanDate {
        return createdAt
    }

    override fun getUpdatedAtDate(): WeplanDate {
        return updatedAt
    }

    override fun synced(): Boolean {
        return sync
    }

    /**
     * Returns a new entity and leaves the receiver untouched. Both dates get the same instant, so
     * a fresh row has createdAt equal to updatedAt and is marked unsynced until something sets
     * sync.
     */
    override fun invoke(type: AppMode.Type) = AppModeEntity().apply {
        createdAt = WeplanDateUtils.now()
        updatedAt = createdAt
        this.sync = false
        this.type = type
    }

    companion object {
        const val TABLE_NAME: String = "app_mode"
        const val ID: String = "_id"
        const val CREATED_AT: String = "created_at"
        const val UPDATED_AT: String = "updated_at"
        const val SYNC: String = "sync"
        const val TYPE: String = "type"
    }
}
