package com.zalrobex.weplansdk

import android.content.Context

class ProviderFactory {
    companion object {
        /**
         * Each call builds a new SdkPreferenceRepository over the given context, and nothing is
         * cached.
         */
        fun createProvider(context: Context): PreferenceStore = SdkPreferenceRepository(context)
    }
}
