/*
 * A zero-argument function that returns the AccountInfo it was built with, so an already loaded
 * account can be passed where SdkComponents.createSdk expects a supplier.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo;
import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountInfoProvider extends Lambda<AccountExtraDataReadable> implements Function0<AccountExtraDataReadable> {
   final AccountInfo info;

   AccountInfoProvider(AccountInfo info) {
      // The 0 given to Lambda is the function's arity, which matches Function0.
      super(0);
      this.info = info;
   }

   @Override
   public final AccountExtraDataReadable invoke() {
      return this.info;
   }
}
