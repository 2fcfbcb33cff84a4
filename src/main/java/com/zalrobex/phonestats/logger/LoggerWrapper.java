/*
 * Adds an init step and a tag method that returns a basic logger.
 */
package com.zalrobex.phonestats.logger;

public interface LoggerWrapper extends BasicLoggerWrapper {

    void init();
    BasicLoggerWrapper tag(String tag);

}
