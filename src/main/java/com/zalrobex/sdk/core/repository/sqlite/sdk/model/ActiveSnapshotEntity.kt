/*
 * Maps the active_snapshot table onto the fields inherited from IndoorEntity, and narrows populate
 * so callers get an ActiveSnapshotEntity back.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.NetworkSnapshot2
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "active_snapshot")
class ActiveSnapshotEntity : IndoorEntity() {

    override fun populate(index: Int, indoorDataSnapshot: NetworkSnapshot2): ActiveSnapshotEntity {
        // The cast succeeds only when the parent's populate returns an ActiveSnapshotEntity, such
        // as this same instance; any other result throws ClassCastException.
        return super.populate(index, indoorDataSnapshot) as ActiveSnapshotEntity
    }

}
