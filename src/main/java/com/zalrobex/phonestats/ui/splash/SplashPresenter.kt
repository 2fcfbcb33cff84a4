/*
 * Reads the current AppMode on a background thread, then routes the view on the UI thread: to the
 * resume screen if a mode was selected, otherwise to welcome.
 */
package com.zalrobex.phonestats.ui.splash

import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.mode.AppModeRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class SplashPresenter(private val splashView: SplashView,
                      appModeRepository: AppModeRepository) {

    init {
        doAsync {
            val appMode = appModeRepository.getCurrentAppMode()
            uiThread {
                start(appMode)
            }
        }
    }

    /**
     * This method is public, so it can also be called directly with a given mode, skipping the
     * repository read.
     */
    fun start(mode: AppMode) {
        if(mode.hasModeBeenSelected()) {
            splashView.goToResumeScreen()
        } else {
            splashView.goToWelcome()
        }
    }
}
