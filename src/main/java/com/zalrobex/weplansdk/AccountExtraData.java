/*
 * Adds static helpers that answer each AccountExtraData query by delegating to an
 * AccountExtraDataReadable default: isActive to isValidOptIn, isDeleted to isValid,
 * isWeplanAccount to isOptIn and getDate to getCreationDate.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;

public interface AccountExtraData extends AccountExtraDataReadable {

	final class AccountExtraDataDefaults {
		public static boolean isActive(AccountExtraData accountExtraData) {
			return AccountExtraDataReadable.DefaultImpls.isValidOptIn(accountExtraData);
		}

		public static boolean isDeleted(AccountExtraData accountExtraData) {
			return AccountExtraDataReadable.DefaultImpls.isValid(accountExtraData);
		}

		public static boolean isWeplanAccount(AccountExtraData accountExtraData) {
			return AccountExtraDataReadable.DefaultImpls.isOptIn(accountExtraData);
		}

		public static WeplanDate getDate(AccountExtraData accountExtraData) {
			return AccountExtraDataReadable.DefaultImpls.getCreationDate(accountExtraData);
		}
	}
}
