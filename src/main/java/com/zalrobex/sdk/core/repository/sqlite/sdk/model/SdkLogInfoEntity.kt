/*
 * Holds one SDK log line per row: tag, level, message, extra text and creation time. The entity
 * can be filled through update or through invoke, which does the same thing.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDateUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "log_info")
internal class SdkLogInfoEntity : (String, String, String, String) -> SdkLogInfoEntity {

    // fields
    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "tag")
    private var tag: String? = null

    @DatabaseField(columnName = "extra")
    private var extra: String? = null

    @DatabaseField(columnName = "message")
    private var message: String? = null

    @DatabaseField(columnName = "level")
    private var level: String? = null

    @DatabaseField(columnName = "created_at")
    private var createdAt: Long = 0

    /**
     * Parameters come in the order tag, level, message, extra, not in the order the columns are
     * declared, so positional callers must follow this order.
     */
    fun update(tag: String,
               level: String,
               message: String,
               extra: String): SdkLogInfoEntity = apply {
        this.tag = tag
        this.level = level
        this.message = message
        this.extra = extra
        // createdAt is set on every call, so reusing an entity for a new log line replaces the
        // earlier time.
        this.createdAt = WeplanDateUtils.nowMillis()
    }

    /**
     * Lets the entity serve as a four-String function, for example entity("net", "info", "msg",
     * "") fills the row and returns it.
     */
    override fun invoke(tag: String, level: String, message: String, extra: String): SdkLogInfoEntity = update(tag, level, message, extra)
}
