/*
 * Account credentials with a creation date, a numeric account id, an opt-in flag and a validity
 * check.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface WeplanAccount extends Credentials {

    public static final class Defaults {
        public static boolean isRegistered(WeplanAccount weplanAccount) {
            // Registered means an id above zero; an id of 0 or any negative id counts as
            // unregistered.
            return weplanAccount.getWeplanAccountId() > 0;
        }
    }

    WeplanDate getCreationDate();

    int getWeplanAccountId();

    boolean hasValidWeplanAccount();

    boolean isOptIn();
}
