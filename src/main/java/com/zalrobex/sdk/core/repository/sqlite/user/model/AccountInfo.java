/*
 * Maps a row of the account_info table through ORMLite, holding login credentials, the opt-in
 * flag, three linked ids and a creation time. The two invoke overloads and the apply methods each
 * overwrite part of the fields in place and leave the rest as they were. The three-argument invoke
 * sets credentials and creation time, the date-only invoke sets just the time, and applyExtraData,
 * applyCredentials and applySdkAccount copy fields from other account sources. Validity and
 * registration checks are delegated to default helpers of the implemented interfaces, which read
 * back through this object's getters.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.Credentials;
import com.zalrobex.weplansdk.SdkAccountState;
import com.zalrobex.weplansdk.SdkSubscription;
import com.zalrobex.weplansdk.WeplanAccount;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "account_info")
public final class AccountInfo implements Credentials, AccountExtraDataReadable, WeplanAccount,
        Function3<String, String, WeplanDate, AccountInfo>, Function1<WeplanDate, AccountInfo> {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "password")
    private String password;

    /**
     * Defaults to true, so a row built without extra data or SDK account state counts as opted in.
     */
    @DatabaseField(columnName = "opt_in")
    private boolean optIn = true;

    @DatabaseField(columnName = "id_weplan_account")
    private int weplanAccountId;

    @DatabaseField(columnName = "id_relation_line_plan")
    private int relationLinePlanId;

    @DatabaseField(columnName = "id_relation_weplan_device")
    private int relationWeplanDevice;

    @DatabaseField(columnName = "creation_timestamp")
    private long creationTimestamp;

    @Override
    public AccountInfo invoke(WeplanDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Only the timestamp changes; username and password keep whatever they held.
        this.creationTimestamp = date.getMillis();
        return this;
    }

    @Override
    public AccountInfo invoke(String username, String password, WeplanDate creationDate) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        this.username = username;
        this.password = password;
        this.creationTimestamp = creationDate.getMillis();
        return this;
    }

    /**
     * Unlike applySdkAccount, this copies the line-plan and device ids unconditionally, so zeros
     * from the source overwrite the stored ids.
     */
    public final void applyExtraData(AccountExtraDataReadable accountExtra) {
        Intrinsics.checkNotNullParameter(accountExtra, "accountExtra");
        this.weplanAccountId = accountExtra.getWeplanAccountId();
        this.relationLinePlanId = accountExtra.getRelationLinePlanId();
        this.relationWeplanDevice = accountExtra.getRelationWeplanDeviceId();
        this.optIn = accountExtra.isOptIn();
    }

    /**
     * Leaves the creation timestamp, opt-in flag and linked ids untouched.
     */
    public final void applyCredentials(Credentials accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        this.username = accountInfo.getUsername();
        this.password = accountInfo.getPassword();
    }

    public final void applySdkAccount(SdkAccountState sdkAccount) {
        Intrinsics.checkNotNullParameter(sdkAccount, "sdkAccount");
        this.optIn = sdkAccount.isOptIn();
        this.weplanAccountId = sdkAccount.getWeplanAccountId();
        // Only the first active subscription is used. With an empty list firstOrNull yields null
        // and the line-plan and device ids keep their previous values, while optIn and the account
        // id above are still replaced.
        SdkSubscription subscription = CollectionsKt.firstOrNull(sdkAccount.getActiveSdkSubscriptionList());
        if (subscription != null) {
            this.relationLinePlanId = subscription.getRelationLinePlanId();
            this.relationWeplanDevice = subscription.getRelationWeplanDeviceId();
        }
    }

    @Override
    public WeplanDate getCreationDate() {
        return new WeplanDate(Long.valueOf(this.creationTimestamp));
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
    public boolean hasValidWeplanAccount() {
        // Registration is judged by the WeplanAccount default helper from this object's getters,
        // not by a stored flag.
        return WeplanAccount.Defaults.isRegistered(this);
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
}
