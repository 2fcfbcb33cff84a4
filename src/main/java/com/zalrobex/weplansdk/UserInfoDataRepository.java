/*
 * Implements UserInfoRepository on top of a DataHolder3 that holds an editable user info record.
 * Reads return the held record cast to UserInfo. Writes fetch the record, edit it and store it
 * back with setData. When nothing is held, setInfo instead stores a fresh record through
 * setUserInfo, while markAsSent does nothing.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.user.info.UserAgeRange;
import com.zalrobex.user.domain.user.info.UserGender;
import com.zalrobex.user.domain.user.info.UserInfo;
import com.zalrobex.user.domain.user.info.UserInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoDataRepository<DATA extends UserInfoEditor> implements UserInfoRepository {

    private final DataHolder3<DATA> datasource;

    public boolean isUserInfoRegistered() {
        return UserInfoRepository.DefaultImpls.isUserInfoRegistered(this);
    }

    public UserInfoDataRepository(DataHolder3<DATA> datasource) {
        Intrinsics.checkNotNullParameter(datasource, "datasource");
        this.datasource = datasource;
    }

    public UserInfo getUserInfo() {
        // Casts the held record to UserInfo; an empty holder gives null.
        return (UserInfo) this.datasource.get();
    }

    public void markAsSent() {
        DATA it = this.datasource.get();
        if (it != null) {
            it.setSent(true);
            // The record is stored back after editing, the same edit-then-store order that setInfo
            // follows.
            this.datasource.setData(it);
        }
    }

    public void setInfo(final UserGender userGender, final UserAgeRange ageRange, final int ageBirth) {
        Intrinsics.checkNotNullParameter(userGender, "userGender");
        Intrinsics.checkNotNullParameter(ageRange, "ageRange");
        DATA userInfo = this.datasource.get();
        if (userInfo != null) {
            userInfo.setInfo(userGender, ageRange, ageBirth);
            this.datasource.setData(userInfo);
        } else {
            // Builds the function and invokes it at once; it stores a new UserInfo whose getters
            // return the captured arguments and whose hasBeenSent is false, so the record starts
            // unsent.
            new Function0<Unit>() {
                public final Unit invoke() {
                    UserInfoDataRepository.this.datasource.setUserInfo(new UserInfo() {

                        public UserAgeRange getAgeRange() {
                            return ageRange;
                        }

                        public UserGender getGender() {
                            return userGender;
                        }

                        public int getAgeBirth() {
                            return ageBirth;
                        }

                        public boolean hasBeenSent() {
                            return false;
                        }
                    });
                    return Unit.INSTANCE;
                }

            }.invoke();
        }

    }
}
