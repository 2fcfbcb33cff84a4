/*
 * Declares a five-level logging contract where each level takes a format text plus arguments, and
 * error also takes a Throwable. DefaultImpls gives static bodies an implementer can call for any
 * level; they take the receiver as $this and only check their arguments.
 */
package com.zalrobex.utils.logger;

import kotlin.jvm.internal.Intrinsics;

public interface BasicLoggerWrapper {
    void debug(String text, Object...args);

    /**
     * The Throwable comes first and, like text and args, must not be null when the default body is
     * used.
     */
    void error(Throwable t, String text, Object... args);

    void info(String text, Object...args);

    void verbose(String text, Object...args);

    void warning(String text, Object...args);

    /**
     * These default bodies contain nothing beyond the Intrinsics.e calls on their arguments. An
     * implementer that relies on them produces no output.
     */
    public static final class DefaultImpls {
        public static void debug(BasicLoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
        }

        public static void error(BasicLoggerWrapper $this, Throwable t, String text, Object... args) {
            // Each checkNotNullParameter throws when its argument is null, so a null text or args
            // fails here instead of being ignored.
            Intrinsics.checkNotNullParameter(t, "t");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
        }

        public static void info(BasicLoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
        }

        public static void verbose(BasicLoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
        }

        public static void warning(BasicLoggerWrapper $this, String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
        }
    }
}
