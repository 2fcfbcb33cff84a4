package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.user.info.UserAgeRange;
import com.zalrobex.user.domain.user.info.UserGender;
import com.zalrobex.user.domain.user.info.UserInfo;

/**
 * Mutable view of UserInfo; gender and age range are always set together with the birth age.
 */
public interface UserInfoEditor extends UserInfo {
    void setInfo(UserGender gender, UserAgeRange ageRange, int ageBirth);

    void setSent(boolean sent);
}
