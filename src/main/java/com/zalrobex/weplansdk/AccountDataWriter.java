/*
 * Extends a list of session items with the ability to save extra account data for a given SIM
 * slot.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;

public interface AccountDataWriter<T extends SessionInfo> extends ItemList<T> {
    void save(SimSlot simSlot, AccountExtraDataReadable accountExtraDataReadable);
}
