package com.zalrobex.weplansdk

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reads the Data Saver (restrict background data) setting of the device.
 */
interface DataSaverDataSource {
    fun isDataSaverEnabled(): ActivationState
}

/**
 * ConnectivityManager reports the setting as RESTRICT_BACKGROUND_STATUS_DISABLED (1), _WHITELISTED (2)
 * or _ENABLED (3), the priorities of Disabled, WhiteListed and Enabled. Before Nougat there is no
 * Data Saver, so the state is Unknown.
 */
class DataSaverSource(context: Context) : DataSaverDataSource {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun isDataSaverEnabled(): ActivationState = if (AndroidVersion.isNougatOrAbove()) {
        ActivationState.fromPriority(connectivityManager.restrictBackgroundStatus)
    } else ActivationState.Unknown
}
