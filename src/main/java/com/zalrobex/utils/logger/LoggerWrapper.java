/*
 * Extends the basic logger with init and tag, and its DefaultImpls supplies bodies for all seven
 * methods. The level defaults repeat the null checks and then hand the same arguments to
 * BasicLoggerWrapper.DefaultImpls, so a class relying on them logs nothing. The default for tag
 * hands back the logger itself.
 */
package com.zalrobex.utils.logger;

import kotlin.jvm.internal.Intrinsics;

public interface LoggerWrapper extends BasicLoggerWrapper {
    /**
     * Returns the logger to use for the given tag, narrowed to the five level methods.
     */
    BasicLoggerWrapper tag(String tag);

    /**
     * The default body is empty, so init has no effect unless an implementer overrides it.
     */
    void init();

    public static final class DefaultImpls {
        public static void init(LoggerWrapper $this) {

        }

        public static BasicLoggerWrapper tag(LoggerWrapper $this, String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            // The tag is only null-checked and otherwise ignored, so tagged and untagged calls
            // behave the same under this default.
            return $this;
        }

        /**
         * The level methods forward to BasicLoggerWrapper.DefaultImpls, whose bodies contain
         * nothing beyond the Intrinsics.e calls.
         */
        public static void debug(LoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            // The cast is an upcast that always succeeds because LoggerWrapper extends
            // BasicLoggerWrapper.
            com.zalrobex.utils.logger.BasicLoggerWrapper.DefaultImpls.debug((BasicLoggerWrapper)$this, text, args);
        }

        public static void error(LoggerWrapper $this, Throwable t, String text, Object... args) {
            Intrinsics.checkNotNullParameter(t, "t");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            com.zalrobex.utils.logger.BasicLoggerWrapper.DefaultImpls.error((BasicLoggerWrapper)$this, t, text, args);
        }

        public static void info(LoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            com.zalrobex.utils.logger.BasicLoggerWrapper.DefaultImpls.info((BasicLoggerWrapper)$this, text, args);
        }

        public static void verbose(LoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            com.zalrobex.utils.logger.BasicLoggerWrapper.DefaultImpls.verbose((BasicLoggerWrapper)$this, text, args);
        }

        public static void warning(LoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            com.zalrobex.utils.logger.BasicLoggerWrapper.DefaultImpls.warning((BasicLoggerWrapper)$this, text, args);
        }
    }
}
