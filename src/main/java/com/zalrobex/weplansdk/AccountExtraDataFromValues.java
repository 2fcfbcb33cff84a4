/*
 * Holds the same four account values as the cursor-backed holder, but is built from plain
 * arguments by AccountInfoSaver.save. The data is then applied to a new AccountInfo and written to
 * the database. Validity and creation date come from the interface's DefaultImpls helpers.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;

public final class AccountExtraDataFromValues implements AccountExtraDataReadable {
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

   /**
    * The parameter order here is account, line plan, device, opt-in. AccountInfoSaver.save takes
    * the device id before the line plan id and swaps them in its call, so keep both sides in step
    * when either changes.
    */
   AccountExtraDataFromValues(int weplanAccountId, int relationLinePlanId, int relationWeplanDeviceId, boolean optIn) {
      this.weplanAccountId = weplanAccountId;
      this.relationLinePlanId = relationLinePlanId;
      this.relationWeplanDeviceId = relationWeplanDeviceId;
      this.optIn = optIn;
   }
}
