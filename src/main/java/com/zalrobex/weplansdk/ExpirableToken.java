/*
 * Pairs a refresh token with an expiry time. The helper treats a token as expired once that time
 * is before the current moment.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface ExpirableToken {

    public static final class ExpirableTokenHelper {
        public static boolean isExpired(ExpirableToken expirableToken) {
            return expirableToken.getExpireTime().isBeforeNow();
        }
    }

    WeplanDate getExpireTime();

    String getRefreshToken();
}
