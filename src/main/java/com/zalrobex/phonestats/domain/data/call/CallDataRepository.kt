/*
 * Write side for call records, built on the read contract; the async variant only runs addCall in
 * the background.
 */
package com.zalrobex.phonestats.domain.data.call

import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.utils.async.doAsync
import java.util.concurrent.Future

interface CallDataRepository<DATA: CallData>: DataRepository<DATA> {
    fun addCall(call: CallData)
    fun addSnapshotConsumptionAsync(call: CallData): Future<Unit> = doAsync {
        addCall(call)
    }
}
