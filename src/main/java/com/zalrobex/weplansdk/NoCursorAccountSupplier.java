/*
 * Fallback supplier used when the account query returns no cursor. It logs that fact and yields
 * null, which AccountInfoMigration.migrate treats as having no account to sync.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo;
import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoCursorAccountSupplier extends Lambda<AccountInfo> implements Function0<AccountInfo> {
   public static final NoCursorAccountSupplier instance = new NoCursorAccountSupplier();

   NoCursorAccountSupplier() {
      super(0);
   }

   @Override
   public final AccountInfo invoke() {
      Logger.Log.info("No cursor available");
      return null;
   }
}
