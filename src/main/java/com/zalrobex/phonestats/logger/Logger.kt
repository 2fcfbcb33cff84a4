package com.zalrobex.phonestats.logger

class Logger {

    companion object Log {

        /**
         * Makes start run init once; later calls leave the logger as it is.
         */
        private var isInit = false

        /**
         * One shared TimberLogger backs every level call and every tagged logger.
         */
        private val timberLogger = TimberLogger()

        fun tag(tag: String): BasicLoggerWrapper = timberLogger.tag(tag)

        /**
         * Repeated calls do nothing once init has run.
         */
        fun start() {
            if (!isInit) {
                timberLogger.init()
                isInit = true
            }
        }

        fun verbose(text: String, vararg args: Any?) = timberLogger.verbose(text, *args)

        fun debug(text: String, vararg args: Any?) = timberLogger.debug(text, *args)

        fun info(text: String, vararg args: Any?) = timberLogger.info(text, *args)

        fun warning(text: String, vararg args: Any?) = timberLogger.warning(text, *args)

        fun error(t: Throwable, text: String, vararg args: Any?) = timberLogger.error(t, text, *args)
    }
}
