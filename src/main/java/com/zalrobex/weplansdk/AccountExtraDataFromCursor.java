/*
 * Read-only holder for the account extra data read from a row of the sdk database: account id,
 * line plan relation id, device relation id and opt-in flag, all exposed through
 * AccountExtraDataReadable. The validity checks and the creation date are not computed here. They
 * are delegated to the interface's DefaultImpls helpers, with this object as the argument.
 * AccountInfoMigration builds instances from a cursor row and passes them to
 * AccountInfo.applyExtraData.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;

public final class AccountExtraDataFromCursor implements AccountExtraDataReadable {
   final int weplanAccountId;
   final int relationLinePlanId;
   final int relationWeplanDeviceId;
   final boolean optIn;

   @Override
   public int getRelationLinePlanId() {
      return this.relationLinePlanId;
   }

   @Override
   public int getRelationWeplanDeviceId() {
      return this.relationWeplanDeviceId;
   }

   @Override
   public int getWeplanAccountId() {
      return this.weplanAccountId;
   }

   @Override
   public boolean isOptIn() {
      return this.optIn;
   }

   @Override
   public boolean isValid() {
      // Whatever rule DefaultImpls applies, it can see only the four values held by this object.
      return AccountExtraDataReadable.DefaultImpls.isValid(this);
   }

   @Override
   public boolean isValidOptIn() {
      return AccountExtraDataReadable.DefaultImpls.isValidOptIn(this);
   }

   @Override
   public WeplanDate getCreationDate() {
      return AccountExtraDataReadable.DefaultImpls.getCreationDate(this);
   }

   AccountExtraDataFromCursor(String username, String password, long creationTimestamp, int weplanAccountId, int relationLinePlanId, int relationWeplanDeviceId, boolean optIn) {
      this.weplanAccountId = weplanAccountId;
      this.relationLinePlanId = relationLinePlanId;
      this.relationWeplanDeviceId = relationWeplanDeviceId;
      this.optIn = optIn;
   }
}
