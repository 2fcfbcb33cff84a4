/*
 * Persists one account's login credentials and creation time, plus extra ids and an opt-in flag
 * that arrive separately. The three-argument invoke fills a new row with username, password and
 * creation date. The one-argument invoke only resets the creation time, and updateExtraData copies
 * the ids and opt-in flag from another AccountExtraDataReadable. The validity checks are not
 * computed here but forwarded to the interface's default rules.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.weplansdk.Credentials;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Modelo de credenciales
 * DatabaseTable "account_info"
 * @property id Column "_id"
 * @property username Column "username"
 * @property password Column "password"
 * @property creationTimestamp Column "creation_timestamp"
 * @property relationLinePlanId Column "id_relation_line_plan"
 * @property weplanAccountId Column "id_weplan_account"
 * @property relationWeplanDevice Column "id_relation_weplan_device"
 * @property optIn Column "opt_in"
 */
@DatabaseTable(tableName = "account_info")
public final class AccountInfoEntity implements
        Credentials,
        AccountExtraDataReadable,
        kotlin.jvm.functions.Function3<String, String, com.zalrobex.utils.date.WeplanDate, AccountInfoEntity>,
        kotlin.jvm.functions.Function1<com.zalrobex.utils.date.WeplanDate, AccountInfoEntity> {

    /**
     * Generated by the database on insert; allowGeneratedIdInsert also lets a caller insert a row
     * whose id is already set.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "password")
    private String password;

    @DatabaseField(columnName = "creation_timestamp")
    private long creationTimestamp;

    @DatabaseField(columnName = "id_relation_line_plan")
    private int relationLinePlanId;

    @DatabaseField(columnName = "id_weplan_account")
    private int weplanAccountId;

    @DatabaseField(columnName = "id_relation_weplan_device")
    private int relationWeplanDevice;

    /**
     * Defaults to true, so a new entity that has not yet been given extra data reports itself as
     * opted in.
     */
    @DatabaseField(columnName = "opt_in")
    private boolean optIn = true;

    @Override // kotlin.jvm.functions.Function1
    public final AccountInfoEntity invoke(com.zalrobex.utils.date.WeplanDate weplanDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weplanDate, "date");
        this.creationTimestamp = weplanDate.getMillis();
        return this;
    }

    @Override // kotlin.jvm.functions.Function3
    public final AccountInfoEntity invoke(String username, String password, com.zalrobex.utils.date.WeplanDate weplanDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weplanDate, "creationDate");
        this.username = username;
        this.password = password;
        this.creationTimestamp = weplanDate.getMillis();
        return this;
    }

    /**
     * Overwrites all four extra fields at once from the source. Nothing is written to the database
     * here, so the entity still has to be saved afterwards.
     */
    public final void updateExtraData(AccountExtraDataReadable accountExtra) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountExtra, "accountExtra");
        this.weplanAccountId = accountExtra.getWeplanAccountId();
        this.relationLinePlanId = accountExtra.getRelationLinePlanId();
        this.relationWeplanDevice = accountExtra.getRelationWeplanDeviceId();
        this.optIn = accountExtra.isOptIn();
    }

    public AccountInfoEntity() {
    }

    @Override
    public com.zalrobex.utils.date.WeplanDate getCreationDate() {
        // Wraps the stored milliseconds in a new date object on each call.
        return new com.zalrobex.utils.date.WeplanDate(Long.valueOf(this.creationTimestamp));
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public int getRelationLinePlanId() {
        return this.relationLinePlanId;
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return this.relationWeplanDevice;
    }

    @Override
    public String getUsername() {
        return this.username;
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
        // Forwards to the interface's default rule, passing this entity as the receiver.
        return AccountExtraDataReadable.DefaultImpls.isValid(this);
    }

    @Override
    public boolean isValidOptIn() {
        // Same forwarding as isValid, for the opt-in rule.
        return AccountExtraDataReadable.DefaultImpls.isValidOptIn(this);
    }
}
