/*
 * Runs app-mode reads and writes off the UI thread for the settings row. start loads the current
 * mode and hands it to the view on the UI thread. Each change method stores the new mode,
 * refreshes limits, then logs on the UI thread.
 */
package com.zalrobex.phonestats.ui.settings.preference.app_mode

import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

class AppModePreferencePresenter(private val view: AppModePreferenceView,
                                 private val appModeRepository: AppModeRepository,
                                 private val limitRepository: LimitRepository) {

    fun start() {
        doAsync {
            val appMode = appModeRepository.getCurrentAppMode()

            uiThread {
                view.loadAppMode(appMode)
            }
        }
    }

    fun changeToPrepaidMode(): Future<Unit> = doAsync {
        appModeRepository.setAppMode(AppMode.Type.Prepaid)
        // Runs only after setAppMode returns, within the same background task.
        limitRepository.refresh()
        uiThread {
            Logger.Log.info("Appmode changed to prepaid")
        }
    }

    fun changeToPostpaidMode(): Future<Unit> = doAsync {

        appModeRepository.setAppMode(AppMode.Type.Postpaid)
        limitRepository.refresh()
        uiThread {
            Logger.Log.info("Appmode changed to postpaid")
        }
    }

}
