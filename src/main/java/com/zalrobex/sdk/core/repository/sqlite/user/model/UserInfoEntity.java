/*
 * Maps a row of the user_info table through ORMLite, storing gender and age range as their integer
 * values plus a birthday number and a sync flag. Both invoke and setInfo overwrite the profile and
 * clear the flag, so any edit marks the row as not yet sent until setSent(true) is called. The
 * getters convert the stored integers back to UserGender and UserAgeRange.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model;

import com.zalrobex.user.domain.user.info.UserAgeRange;
import com.zalrobex.user.domain.user.info.UserGender;
import com.zalrobex.user.domain.user.info.UserInfo;
import com.zalrobex.weplansdk.UserInfoEditor;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "user_info")
public final class UserInfoEntity implements UserInfoEditor, Function1<UserInfo, UserInfoEntity> {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "gender")
    private int gender;

    @DatabaseField(columnName = "age_range")
    private int ageRange;

    @DatabaseField(columnName = "birthday")
    private int birthday;

    @DatabaseField(columnName = "sync")
    private boolean sync;

    /**
     * Stores the integer values of the Unknown gender and age range, so a fresh row reads back as
     * Unknown even before invoke or setInfo runs.
     */
    public UserInfoEntity() {
        this.gender = UserGender.Unknown.INSTANCE.getValue();
        this.ageRange = UserAgeRange.Unknown.INSTANCE.getValue();
    }

    @Override
    public UserInfoEntity invoke(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.gender = userInfo.getGender().getValue();
        this.ageRange = userInfo.getAgeRange().getValue();
        this.birthday = userInfo.getAgeBirth();
        this.sync = false;
        return this;
    }

    @Override
    public int getAgeBirth() {
        return this.birthday;
    }

    @Override
    public UserAgeRange getAgeRange() {
        // Looks the age range up by its stored integer through the companion helper on every call.
        return UserAgeRange.Companion.getByValue(this.ageRange);

    }

    @Override
    public UserGender getGender() {
        return UserGender.Companion.get(this.gender);
    }

    @Override
    public boolean hasBeenSent() {
        return this.sync;
    }

    @Override
    public void setSent(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void setInfo(UserGender gender, UserAgeRange ageRange, int age) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(ageRange, "ageRange");
        this.gender = gender.getValue();
        this.ageRange = ageRange.getValue();
        // The age argument is stored in the birthday column, the same field getAgeBirth returns.
        this.birthday = age;
        this.sync = false;
    }
}
