package com.zalrobex.weplansdk

import android.content.Context

class SdkRepositoryProvider3 {
    companion object {
        /**
         * Builds a new holder on every call, wrapping the config repository with a Base64 string
         * codec.
         */
        fun createDataManager(context: Context): SdkConfigHolder =
            SdkConfigRepository2(SdkConfigRepository(context), Base64StringCodec())
    }
}
