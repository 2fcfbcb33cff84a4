/*
 * Stores a user id string under the key app_user_id in the WeplanSdkPreferences shared
 * preferences, which are opened lazily on first access. PreferencesInitializer is the lazy
 * initializer and reaches the private context through contextOf.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIdPreferences implements StringPreference {
    private final Context context;
    private final Lazy preferencesLazy$delegate;

    private final SharedPreferences getPreferences() {
        return (SharedPreferences)preferencesLazy$delegate.getValue();
    }

    public UserIdPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The Lazy is created before context is assigned; this works because the initializer reads
        // context only later, on the first getValue or setValue.
        preferencesLazy$delegate = LazyKt.lazy(new PreferencesInitializer(this));
        this.context = context;
    }

    @Override
    public String getValue() {
        String string = this.getPreferences().getString("app_user_id", "");
        String string2 = string;
        // A missing key gives the empty default, and a null is also mapped to empty, so callers
        // never get null.
        if (string == null) {
            string2 = "";
        }
        return string2;
    }

    @Override
    public void setValue(String string) {
        Intrinsics.checkNotNullParameter(string, "userId");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value while the disk write may lag.
        this.getPreferences().edit().putString("app_user_id", string).apply();
    }

    public static final Context contextOf(UserIdPreferences userIdPreferences) {
        return userIdPreferences.context;
    }

    static final class PreferencesInitializer extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
        private final UserIdPreferences owner;

        @Override
        public final SharedPreferences invoke() {
            return UserIdPreferences.contextOf(this.owner).getSharedPreferences("WeplanSdkPreferences", 0);
        }

        PreferencesInitializer(UserIdPreferences owner) {
            super(0);
            this.owner = owner;
        }
    }

}
