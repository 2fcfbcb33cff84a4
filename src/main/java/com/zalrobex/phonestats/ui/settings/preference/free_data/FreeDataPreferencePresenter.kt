/*
 * Once constructed, it gets the repository's live free-data list in doAsync, derives a LiveData of
 * its size, and passes both LiveData objects to the view in uiThread.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data

import androidx.lifecycle.Transformations
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class FreeDataPreferencePresenter<TYPE>(
        val view: FreeDataPreferenceView<TYPE>,
        val freeAppRepository: FreeDataRepository<TYPE>
) {

    init {
        loadApps()
    }

    private fun loadApps() {
        doAsync {
            val freeData = freeAppRepository.getFreeDataLive()
            // The count follows the list, so each new list, for example one with 4 items, also
            // publishes 4.
            val count = Transformations.map(freeData) {
                it.size
            }
            uiThread {
                view.showFreeDataCount(count)
                view.showFreeDataList(freeData)
            }
        }
    }
}
