package com.zalrobex.weplansdk;

import com.zalrobex.user.domain.user.info.UserInfo;

/**
 * Holds one user data value, replaceable as a whole or updated from a UserInfo.
 */
public interface DataHolder3<DATA extends UserInfoEditor> {

    DATA get();

    void setData(DATA data);

    void setUserInfo(UserInfo userInfo);
}
