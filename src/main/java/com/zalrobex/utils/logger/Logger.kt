package com.zalrobex.utils.logger

class Logger {

    /**
     * Every method forwards to LoggerWrapper.DefaultImpls, so this logger behaves exactly as those
     * defaults do. tag() returns this same instance.
     */
    companion object Log : LoggerWrapper {
        override fun tag(tag: String): BasicLoggerWrapper = LoggerWrapper.DefaultImpls.tag(this, tag)
        override fun init() = LoggerWrapper.DefaultImpls.init(this)
        override fun debug(text: String, vararg args: Any?) = LoggerWrapper.DefaultImpls.debug(this, text, *args)
        override fun error(t: Throwable, text: String, vararg args: Any?) = LoggerWrapper.DefaultImpls.error(this, t, text, *args)
        override fun info(text: String, vararg args: Any?) = LoggerWrapper.DefaultImpls.info(this, text, *args)
        override fun verbose(text: String, vararg args: Any?) = LoggerWrapper.DefaultImpls.verbose(this, text, *args)
        override fun warning(text: String, vararg args: Any?) = LoggerWrapper.DefaultImpls.warning(this, text, *args)
    }
}
