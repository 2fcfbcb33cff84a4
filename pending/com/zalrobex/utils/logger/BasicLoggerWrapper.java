package com.zalrobex.utils.logger;

import g.y.d.i_2;

/**
 * Logging contract with one method per level, each taking a message text plus extra arguments. The
 * error level also takes a Throwable.
 */
public interface BasicLoggerWrapper {
    void debug(String text, Object...args);

    void error(Throwable t, String text, Object... args);

    void info(String text, Object...args);

    void verbose(String text, Object...args);

    void warning(String text, Object...args);

    /**
     * These default bodies contain nothing beyond the i_2.e calls on their arguments. An
     * implementer that relies on them produces no output.
     */
    public static final class DefaultImpls {
        public static void debug(BasicLoggerWrapper $this, String text, Object... args) {
            i_2.e(text, "text");
            i_2.e(args, "args");
        }

        public static void error(BasicLoggerWrapper $this, Throwable t, String text, Object... args) {
            i_2.e(t, "t");
            i_2.e(text, "text");
            i_2.e(args, "args");
        }

        public static void info(BasicLoggerWrapper $this, String text, Object... args) {
            i_2.e(text, "text");
            i_2.e(args, "args");
        }

        public static void verbose(BasicLoggerWrapper $this, String text, Object... args) {
            i_2.e(text, "text");
            i_2.e(args, "args");
        }

        public static void warning(BasicLoggerWrapper $this, String text, Object... args) {
            i_2.e(text, "text");
            i_2.e(args, "args");
        }
    }
}
