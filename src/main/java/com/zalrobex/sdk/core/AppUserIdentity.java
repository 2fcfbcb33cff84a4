/*
 * Stores an app-chosen user id in a string preference and joins it to the serialized main
 * subscription of the SDK account to form one identifier. Both setters write to the same
 * preference that getUserIdentifier reads, so an id set earlier is carried by every later
 * identifier.
 */
package com.zalrobex.sdk.core;

import android.content.Context;

import com.zalrobex.weplansdk.AccountExtraDataSerializer;
import com.zalrobex.weplansdk.ProviderFactory4;
import com.zalrobex.weplansdk.SdkFactory4;
import com.zalrobex.weplansdk.SdkSubscription;
import com.zalrobex.weplansdk.StringPreference;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class AppUserIdentity {
    public static final AppUserIdentity INSTANCE = new AppUserIdentity();

    private AppUserIdentity() {
    }

    /**
     * Builds a new preference handle from the context on each call; every caller reaches the same
     * stored value through it.
     */
    public final StringPreference getAppUserIdRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$getAppUserIdRepository");
        return ProviderFactory4.Companion.create(context);
    }

    public final void setAppUserId(Context context, String appUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appUserId, "appUserId");
        getAppUserIdRepository(context).setValue(appUserId);
    }

    /**
     * Stores the UUID in its standard text form through the string overload.
     */
    public final void setAppUserId(Context context, UUID appUserId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appUserId, "appUserId");
        String uuid = appUserId.toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "appUserId.toString()");
        setAppUserId(context, uuid);
    }

    // Serialized account, followed by ':' and the app user id when one is set
    public final String getUserIdentifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SdkSubscription subscription = SdkFactory4.getSdkAccount(context).getMainSubscription();
        String value = getAppUserIdRepository(context).getValue();
        String serialized = new AccountExtraDataSerializer().encrypt(subscription);
        // An empty stored id yields the serialized subscription alone; for serialized text S and
        // id u1 the result is S:u1.
        if (!(value.length() > 0)) {
            return serialized;
        }
        return serialized + ':' + value;
    }
}
