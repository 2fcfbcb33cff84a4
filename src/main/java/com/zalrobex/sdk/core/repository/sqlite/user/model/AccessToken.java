/*
 * Maps a row of the access_token table through ORMLite annotations. Each row holds a token, its
 * type, an expiry as a millisecond count and a refresh token, and is linked to one AccountInfo
 * row. Calling the instance as a function attaches the owning account and returns the same object,
 * so the call can be chained before saving.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ExpirableToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "access_token")
public final class AccessToken implements ExpirableToken, Function1<AccountInfo, AccessToken> {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    /**
     * Stored as the account's id in id_account_info; because the column is declared non-null,
     * invoke must set the account before the row is saved.
     */
    @DatabaseField(columnName = "id_account_info", foreign = true, canBeNull = false)
    private AccountInfo accountInfo;

    @DatabaseField(columnName = "token")
    private String token;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "expire_time")
    private long expireTimeInMillis;

    @DatabaseField(columnName = "refresh_token")
    private String refreshToken;

    @Override
    public AccessToken invoke(AccountInfo accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        this.accountInfo = accountInfo;
        return this;
    }

    @Override
    public WeplanDate getExpireTime() {
        // Wraps the stored millis on every call, so an expiry that was never set yields a date at
        // 0 millis.
        return new WeplanDate(Long.valueOf(expireTimeInMillis));
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }
}
