package com.zalrobex.utils.logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger.Log Log = new Logger.Log((DefaultConstructorMarker)null);

    /**
     * Every method forwards to LoggerWrapper.DefaultImpls, so this logger behaves exactly as those
     * defaults do. tag() returns this same instance.
     */
    public static final class Log implements LoggerWrapper {

        @Override
        public BasicLoggerWrapper tag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            return DefaultImpls.tag(this, tag);
        }

        @Override
        public void init() {
            DefaultImpls.init(this);
        }

        @Override
        public void debug(String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            DefaultImpls.debug(this, text, args);
        }

        @Override
        public void error(Throwable t, String text, Object... args) {
            Intrinsics.checkNotNullParameter(t, "t");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            DefaultImpls.error(this, t, text, args);
        }

        @Override
        public void info(String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            DefaultImpls.info(this, text, args);
        }

        @Override
        public void verbose(String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            DefaultImpls.verbose(this, text, args);
        }

        @Override
        public void warning(String text, Object... args) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(args, "args");
            DefaultImpls.warning(this, text, args);
        }

        private Log() {
        }

        /**
         * The marker argument is ignored. This constructor only chains to the private one so that
         * Logger can create the shared Log field.
         */
        public Log(DefaultConstructorMarker marker) {
            this();
        }
    }
}
