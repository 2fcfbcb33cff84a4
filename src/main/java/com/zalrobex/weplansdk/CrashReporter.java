/*
 * Reports crashes in two ways: sendException packs a throwable into an Android Message and hands
 * it to a replaceable sender, and install puts a process-wide uncaught exception handler in place.
 * The handler is built lazily on the first install call, which also saves the handler that was the
 * default at that moment into defaultExceptionHandler. When an uncaught exception arrives, the
 * host app is notified through SdkStatsManager, and then, because isFatal returns true, the
 * process is killed.
 */
package com.zalrobex.weplansdk;

import android.os.Message;
import android.os.Process;

import com.zalrobex.sdk.core.gateway.SdkCrashEvent;
import com.zalrobex.sdk.core.gateway.SdkEvent;
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    /**
     * Starts as a sender that drops every message, so sendException has no visible effect until
     * setMessageSender is called.
     */
    private static Function1<? super Message, Unit> messageSender = NoOpMessageSender.INSTANCE;

    /**
     * Lazy so the previous default handler is captured only once; calling install again reinstalls
     * the same UncaughtHandler without capturing anything new.
     */
    private static final Lazy defaultHandler$delegate = LazyKt.lazy(DefaultHandlerProvider.INSTANCE);
    /**
     * Set only by DefaultHandlerProvider; reading it through the accessor before that throws
     * UninitializedPropertyAccessException.
     */
    private static Thread.UncaughtExceptionHandler defaultExceptionHandler;

    // Every uncaught exception is treated as fatal, so the process gets killed
    private final boolean isFatal(Throwable th) {
        return true;
    }

    private final Thread.UncaughtExceptionHandler getDefaultHandler() {
        return (Thread.UncaughtExceptionHandler) defaultHandler$delegate.getValue();
    }

    public final void setMessageSender(Function1<? super Message, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "sender");
        messageSender = function1;
    }

    public final void sendException(Throwable th, AccountExtraDataReadable extraData) {
        Intrinsics.checkNotNullParameter(th, "exception");
        messageSender.invoke(toMessage(th, extraData));
    }

    public final Message toMessage(Throwable $this$toMessage, AccountExtraDataReadable extraData) {
        Intrinsics.checkNotNullParameter($this$toMessage, "$this$toMessage");
        // what is the Crash event code, arg1 is the Default crash event code and arg2 is 0; the
        // Message comes from Android's recycled pool through obtain.
        Message message = Message.obtain(null, SdkEvent.Crash.getCode(), SdkCrashEvent.Default.getCode(), 0);
        message.setData(BundleUtilsKt.toBundle($this$toMessage, extraData));
        Intrinsics.checkNotNullExpressionValue(message, "Message.obtain(null, Sdk\u2026tExtraDataReadable)\n    }");
        return message;
    }

    public final void install() {
        // A default handler must already exist: if Thread.getDefaultUncaughtExceptionHandler()
        // returns null, the provider's not-null check throws before anything is installed.
        Thread.setDefaultUncaughtExceptionHandler(getDefaultHandler());
    }

    static final class NoOpMessageSender extends Lambda<Unit> implements Function1<Message, Unit> {
        public static final NoOpMessageSender INSTANCE = new NoOpMessageSender();

        NoOpMessageSender() {
            super(1);
        }

        /**
         * Only validates the argument; the message itself is discarded.
         */
        public final void onMessage(Message it) {
            Intrinsics.checkNotNullParameter(it, "it");
        }

        @Override
        public Unit invoke(Message message) {
            onMessage(message);
            return Unit.INSTANCE;
        }
    }

    // Remembers the previous default handler and supplies the crash handler in its place
    static final class DefaultHandlerProvider extends Lambda<Thread.UncaughtExceptionHandler> implements Function0<Thread.UncaughtExceptionHandler> {
        public static final DefaultHandlerProvider INSTANCE = new DefaultHandlerProvider();

        DefaultHandlerProvider() {
            super(0);
        }

        @Override
        public final Thread.UncaughtExceptionHandler invoke() {
            CrashReporter crashReporter = CrashReporter.INSTANCE;
            // This read happens before the returned handler is installed, because install calls
            // getDefaultHandler first; otherwise the saved value would be the crash handler
            // itself.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Intrinsics.checkNotNullExpressionValue(defaultUncaughtExceptionHandler, "Thread.getDefaultUncaughtExceptionHandler()");
            CrashReporter.access$setDefaultExceptionHandler$p(crashReporter, defaultUncaughtExceptionHandler);
            return UncaughtHandler.INSTANCE;
        }

        static final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
            public static final UncaughtHandler INSTANCE = new UncaughtHandler();

            UncaughtHandler() {
            }

            @Override
            public final void uncaughtException(Thread thread, Throwable th) {
                SdkStatsManager sdkStats = SdkStatsManager.INSTANCE;
                String message = th.getMessage();
                SdkSubscriptionStatus subscription;
                // Failures in the subscription lookup are swallowed to null, so the host app is
                // still notified of the original crash.
                try {
                    subscription = sdkStats.getSubscription();
                } catch (Exception e) {
                    subscription = null;
                }
                // A throwable without a message is reported as "Unhandled Exception".
                sdkStats.notifyHostApp(message == null ? "Unhandled Exception" : message, th, subscription);
                CrashReporter crashReporter = CrashReporter.INSTANCE;

                Intrinsics.checkNotNullExpressionValue(th, "exception");
                if (crashReporter.isFatal(th)) {
                    Process.killProcess(Process.myPid());
                } else {
                    // Delegates to the handler that was saved when the crash handler was first
                    // created.
                    CrashReporter.access$getDefaultExceptionHandler$p(CrashReporter.INSTANCE).uncaughtException(thread, th);
                }
            }
        }
    }

    public static final Thread.UncaughtExceptionHandler access$getDefaultExceptionHandler$p(CrashReporter $this) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            return uncaughtExceptionHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultExceptionHandler");
        throw null;
    }

    public static final void access$setDefaultExceptionHandler$p(CrashReporter $this, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultExceptionHandler = uncaughtExceptionHandler;
    }

    public static final boolean access$isFatal(CrashReporter $this, Throwable th) {
        return $this.isFatal(th);
    }
}
