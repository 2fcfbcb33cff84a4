/*
 * Loads two lists of one item kind, those marked free and those not, in the background, converts
 * each item into a view model through a per-kind parse function, and passes each list to the view
 * on the UI thread. start shows the loading state and then launches both loads without waiting
 * between them. Adding or removing an item writes to the repository in the background and then
 * refreshes limits. The nested subclasses fix the item kind, either apps or phone contacts.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection

import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeAppView
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeContactView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

/**
 * The private constructor means only the nested subclasses can extend this class, and each of them
 * supplies its own parse function.
 */
abstract class FreeDataSelectionPresenter<DATA, MODEL> private constructor(
    private val view: FreeDataSelectionView<MODEL>,
    private val freeDataRepository: FreeDataRepository<DATA>,
    private val parse: (DATA) -> MODEL,
    private val limitRepository: LimitRepository
) {

    class FreeAppsSelectionPresenter(view: FreeDataSelectionView<FreeAppView>,
                                     repository: FreeDataRepository<FreeApp>,
                                     limitRepository: LimitRepository,
                                     resources: ResourcesDataSource)
        : FreeDataSelectionPresenter<FreeApp, FreeAppView>(view, repository, { freeApp -> FreeAppView(freeApp, resources) }, limitRepository)

    class FreeCallsSelectionPresenter(view: FreeDataSelectionView<FreeContactView>,
                                      repository: FreeDataRepository<PhoneContact>,
                                      limitRepository: LimitRepository)
        : FreeDataSelectionPresenter<PhoneContact, FreeContactView>(view, repository, { phoneContact -> FreeContactView(phoneContact) }, limitRepository)

    private fun loadFreeData() = doAsync {
        val freeAppIds: List<DATA> = freeDataRepository.getFreeData()
        val freeAppModels = freeAppIds.map { freeAppId -> parse(freeAppId) }
        // The mapping runs in the background, and the view is only touched inside uiThread.
        uiThread { view.loadFreeData(freeAppModels) }
    }

    private fun loadNonFreeData() = doAsync{
        val nonFreeApps = freeDataRepository.getNonFreeData()
        val nonFreeAppModels = nonFreeApps.map{ parse(it) }
        uiThread {
            Logger.Log.info("NON FREE DATA LOADED")
            view.loadNotFreeData(nonFreeAppModels)
        }
    }

    fun addFreeData(data: DATA) = doAsync {
        freeDataRepository.add(data)
        // The refresh runs after add in the same background block, so it sees the updated free
        // set.
        limitRepository.refresh()
    }

    fun removeFreeData(data: DATA) = doAsync {
        freeDataRepository.remove(data)
        limitRepository.refresh()
    }

    fun start(){
        // This call is synchronous and happens before either background load starts.
        view.showLoading()
        loadFreeData()
        loadNonFreeData()
    }
}
