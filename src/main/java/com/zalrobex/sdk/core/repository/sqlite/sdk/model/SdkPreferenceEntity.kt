/*
 * Stores a key and a string value per row, with creation and last-change times. invoke(key) starts
 * a row and setValue changes the value later, and both stamp the current time.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDateUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "preference")
internal class SdkPreferenceEntity : (String) -> SdkPreferenceEntity {

    // fields
    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "key")
    private var key: String? = null

    @DatabaseField(columnName = "value")
    private var value: String? = null

    @DatabaseField(columnName = "created_at")
    private var createdAt: Long = 0

    @DatabaseField(columnName = "updated_at")
    private var updatedAt: Long = 0

    /**
     * Sets both timestamps to the same instant and leaves value as it was, which is null on a new
     * entity.
     */
    override operator fun invoke(key: String) = apply {
        this.key = key
        this.createdAt = WeplanDateUtils.nowMillis()
        this.updatedAt = this.createdAt
    }

    fun getValue() = value

    fun setValue(value: String) {
        // Only updatedAt moves here; createdAt keeps the time set by invoke, or 0 if invoke was
        // never called.
        this.value = value
        updatedAt = WeplanDateUtils.nowMillis()
    }
}
