/*
 * Persists an access token row that belongs to one account row, and exposes its expiry and refresh
 * token through ExpirableToken. ORMLite builds the entity through the no-argument constructor, and
 * invoke then links it to its account before saving, because the account column is declared not
 * null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.weplansdk.ExpirableToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Modelo de tokens
 * DatabaseTable "access_token"
 * @property id Column "_id"
 * @property token Column "token"
 * @property expireTimeInMillis Column "expire_time"
 * @property type Column "type"
 * @property refreshToken Column "refresh_token"
 */
@DatabaseTable(tableName = "access_token")
public final class AccessTokenEntity implements ExpirableToken, kotlin.jvm.functions.Function1<AccountInfoEntity, AccessTokenEntity> {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "token")
    private String token;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "expire_time")
    private long expireTimeInMillis;

    @DatabaseField(columnName = "refresh_token")
    private String refreshToken;

    /**
     * Foreign key to account_info; ORMLite stores only the account's id in id_account_info, not
     * the whole account row.
     */
    @DatabaseField(columnName = "id_account_info", foreign = true, canBeNull = false)
    private AccountInfoEntity accountInfo;

    @Override
    public final AccessTokenEntity invoke(AccountInfoEntity accountInfoEntity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfoEntity, "accountInfo");
        this.accountInfo = accountInfoEntity;
        return this;
    }

    public AccessTokenEntity() {
    }

    @Override
    public com.zalrobex.utils.date.WeplanDate getExpireTime() {
        // Builds a new date object on each call from the stored milliseconds, so callers never
        // share one instance.
        return new com.zalrobex.utils.date.WeplanDate(Long.valueOf(this.expireTimeInMillis));
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

}
