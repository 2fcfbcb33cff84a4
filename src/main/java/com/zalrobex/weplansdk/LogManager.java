/*
 * Logs a message to the general Logger and returns a DatabaseWriter for persisting it. The Context
 * is shared static state, set by initialize or setContext. While it is null, info returns a writer
 * that stores nothing, so initialize must run first for entries to reach SdkLogger.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.logger.Logger;

import java.util.Arrays;

public final class LogManager {
   private static Context context;
   public static final LogManager.LogManagerFactory Companion = new LogManager.LogManagerFactory();

   public static final Context getContext() {
      return LogManager.context;
   }

   public static final void setContext(Context context) {
      LogManager.context = context;
   }

   public static DatabaseWriter info(String text, Object... args) {
      return Companion.info(text, args);
   }

   public static final class LogManagerFactory {
      private final DatabaseWriter createLogWriter(String tag, String text, Throwable throwable) {
         // The Context is checked on each call, so writers created before initialize stay no-op,
         // and those created after it get an SdkLogger.
         return LogManager.getContext() != null
               ? new SdkLogger(LogManager.getContext(), tag, text, throwable)
               : new LogManager.LogManagerFactory.NoOpLogWriter();
      }

      public final DatabaseWriter info(String text, Object... args) {
         // The arguments are formatted and logged immediately, whatever writer is returned.
         Logger.Log.info(text, Arrays.copyOf(args, args.length));
         return this.createLogWriter("info", text, null);
      }

      public final void initialize(Context context) {
         LogManager.setContext(context);
      }

      private LogManagerFactory() {
      }

      private static final class NoOpLogWriter implements DatabaseWriter {
         public NoOpLogWriter() {
         }

         @Override
         public void saveToDatabase(String tag, String extra) {
            // Reached only when no Context was set at the time info was called, and nothing is
            // stored.
            Logger.Log.debug("Error trying to save log in database");
         }
      }
   }
}
