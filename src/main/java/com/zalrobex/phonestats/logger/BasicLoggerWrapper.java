/*
 * Logs at five levels, each taking message text plus variable arguments; error also takes a
 * throwable.
 */
package com.zalrobex.phonestats.logger;

public interface BasicLoggerWrapper {

    void warning(String text, Object... args);
    void verbose(String text, Object... args);
    void info(String text, Object... args);
    void error(Throwable t, String text, Object... args);
    void debug(String text, Object... args);

}
