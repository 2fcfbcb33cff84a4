package com.zalrobex.phonestats.logger;

import timber.log.Timber;

/**
 * Sends each level to Timber. init plants Timber's debug tree, without which Timber drops every
 * message.
 */
public final class TimberLogger implements LoggerWrapper {

    @Override
    public void init() {
        Timber.plant(new Timber.DebugTree());
    }

    /**
     * Each call of the returned logger is sent under the given tag.
     */
    @Override
    public BasicLoggerWrapper tag(final String tag) {
        return new BasicLoggerWrapper() {
            @Override
            public void warning(String text, Object... args) {
                Timber.tag(tag).w(text, args);
            }

            @Override
            public void verbose(String text, Object... args) {
                Timber.tag(tag).v(text, args);
            }

            @Override
            public void info(String text, Object... args) {
                Timber.tag(tag).i(text, args);
            }

            @Override
            public void error(Throwable t, String text, Object... args) {
                Timber.tag(tag).e(t, text, args);
            }

            @Override
            public void debug(String text, Object... args) {
                Timber.tag(tag).d(text, args);
            }
        };
    }

    @Override
    public void warning(String text, Object... args) {
        Timber.w(text, args);
    }

    @Override
    public void verbose(String text, Object... args) {
        Timber.v(text, args);
    }

    @Override
    public void info(String text, Object... args) {
        Timber.i(text, args);
    }

    @Override
    public void error(Throwable t, String text, Object... args) {
        Timber.e(t, text, args);
    }

    @Override
    public void debug(String text, Object... args) {
        Timber.d(text, args);
    }
}
