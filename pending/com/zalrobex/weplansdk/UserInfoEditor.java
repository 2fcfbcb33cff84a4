package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.user.info.UserAgeRange;
import com.zalrobex.user.domain.user.info.UserGender;
import com.zalrobex.user.domain.user.info.UserInfo;

/**
 * Mutable view of UserInfo; gender and age range are always set together with a version number.
 */
public interface UserInfoEditor extends UserInfo {
    void setDemographics(UserGender gender, UserAgeRange age, int version);

    void setEnabled(boolean data);
}
