/*
 * Adapts the wrapped callback to a Kotlin one-argument function, passing the boolean result
 * through unchanged and returning Unit.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
      final Function1 callback;

      LoginResultCallback(Function1 callback) {
         super(1);
         this.callback = callback;
      }

      public final void onResult(boolean result) {
          callback.invoke(result);
      }

      @Override
      public Unit invoke(Boolean result) {
         // Unboxing a null result throws NullPointerException, so the callback is then never
         // reached.
         onResult(result.booleanValue());
         return Unit.INSTANCE;
      }
   }
