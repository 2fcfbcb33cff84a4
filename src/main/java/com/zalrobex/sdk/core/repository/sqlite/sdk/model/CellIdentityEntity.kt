/*
 * Stores one cell identity per row as a serialized string, along with its network type code and
 * the time it was written. updateFrom fills a row from a live wrapper, and invoke turns the row
 * back into a wrapper, so the entity can be passed wherever a supplier of CellIdentityWrapper is
 * expected.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.CellIdentityWrapper
import com.zalrobex.weplansdk.CellDataSerializer
import com.zalrobex.weplansdk.NetworkType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "cell_identity")
internal class CellIdentityEntity : () -> CellIdentityWrapper? {

    // fields
    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "identity")
    private var cellIdentity: String? = null

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0

    @DatabaseField(columnName = "type")
    private var cellType: Int = 0

    fun updateFrom(cellIdentity: CellIdentityWrapper) = apply {
        cellIdentity.type.let { type ->
            this.cellType = type.code
            // The type written here is the same type that invoke later passes to
            // deserializeIdentity through fromCode, so both columns have to come from one update.
            this.cellIdentity = CellDataSerializer.serializeIdentity(type, cellIdentity)
            // The timestamp is taken at each update and not when the cell was observed, so calling
            // updateFrom again moves weplanDate forward.
            timestamp = WeplanDateUtils.nowMillis()
        }
    }

    val weplanDate: WeplanDate get() = WeplanDate(timestamp)

    override fun invoke(): CellIdentityWrapper? {
        // A row that never went through updateFrom still has type 0 and a null identity, and this
        // call receives those values unchanged.
        return CellDataSerializer.deserializeIdentity(NetworkType.fromCode(cellType), cellIdentity)
    }
}
