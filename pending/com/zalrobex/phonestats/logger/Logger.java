package com.zalrobex.phonestats.logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Logger {

    public static final Log Log = new Log(null);

    /**
     * Makes start run init once; later calls leave the logger as it is.
     */
    private static boolean isInit = false;

    public static final class Log {

        private Log() { }

        public Log(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * One shared TimberLogger backs every level call and every tagged logger.
         */
        private static final TimberLogger timberLogger = new TimberLogger();

        public final BasicLoggerWrapper tag(String tag) {
            return timberLogger.tag(tag);
        }

        /**
         * Repeated calls do nothing once init has run.
         */
        public final void start() {
            if (!isInit) {
                timberLogger.init();
                isInit = true;
            }
        }

        public final void verbose(String text, Object... args) {
            timberLogger.verbose(text, args);
        }

        public final void debug(String text, Object... args) {
            timberLogger.debug(text, args);
        }

        public final void info(String text, Object... args) {
            timberLogger.info(text, args);
        }

        public final void warning(String text, Object... args) {
            timberLogger.warning(text, args);
        }

        public final void error(Throwable t, String text, Object... args) {
            timberLogger.error(t, text, args);
        }

    }

}
