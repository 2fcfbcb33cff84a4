/*
 * Enables a feature only while stored user info exists, has not yet been sent and holds some user
 * data.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.user.domain.user.info.UserAgeRange;
import com.zalrobex.user.domain.user.info.UserGender;
import com.zalrobex.user.domain.user.info.UserInfo;
import com.zalrobex.user.domain.user.info.UserInfoManager;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoProvider implements FeatureToggle {
    private final Context context;

    public UserInfoProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        UserInfo userInfo = UserInfoManager.INSTANCE.getUserInfo(this.context);
        // Enabling needs the info to be present and unsent, plus at least one of a known gender, a
        // known age range or a birth value above 0. For example, unknown gender and age range with
        // a birth value of 0 turn it off.
        return (userInfo == null || userInfo.hasBeenSent() || (Intrinsics.areEqual(userInfo.getGender(), UserGender.Unknown.INSTANCE) && Intrinsics.areEqual(userInfo.getAgeRange(), UserAgeRange.Unknown.INSTANCE) && userInfo.getAgeBirth() <= 0)) ? false : true;
    }
}
