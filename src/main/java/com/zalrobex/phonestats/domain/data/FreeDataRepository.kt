/*
 * Repository of items identified by string keys, with a free subset. The non-free items are
 * derived by comparing keys, not by object equality.
 */
package com.zalrobex.phonestats.domain.data

import androidx.lifecycle.LiveData
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

interface FreeDataRepository<T> {
    fun getFreeDataLive(): LiveData<List<T>>
    fun getNonFreeData(): List<T> {
        // An item counts as free when any free item shares its key, and each check scans the key
        // list.
        val freeKeys = getFreeData().map { getKey(it) }
        return getAllData().filter { !freeKeys.contains(getKey(it)) }
    }

    fun getKey(data: T): String
    fun getFreeData(): List<T>
    fun getAllData(): List<T>
    /**
     * Loads only the free data in the background and passes it to the callback on the UI thread.
     */
    fun get(results: (data: List<T>) -> Unit): Future<Unit> = doAsync {
        val values = getFreeData()
        uiThread {
            results(values)
        }
    }

    fun add(data: T)
    fun remove(data: T)
}
