/*
 * Free-data preference for apps. It supplies the App free-data type to the generic base and
 * formats the count label from a string resource. A click opens the app selection screen.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.FreeDataSelectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreeAppsPreference extends FreeDataPreference<FreeApp> {

    public FreeAppsPreference(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public FreeAppsPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super so it replaces any layout from the base or attributes; the call and SMS
        // preferences reuse this same layout.
        setLayoutResource(R.layout.free_apps_preference);
    }

    @Override
    public FreeData<FreeApp> getFreeType() {
        return FreeData.App.INSTANCE;
    }

    @Override
    public String getText(Integer count) {
        String textByCount = getContext().getString(
                R.string.settings_free_apps_label, count
        );
        // Kotlin null check that throws IllegalStateException if getString returned null.
        Intrinsics.checkExpressionValueIsNotNull(textByCount, "context.getString(R.string.settings_free_apps_label, count)");
        return textByCount;
    }

    @Override
    public void onPreferenceClick() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // openActivity is a Context extension that is given the nested FreeAppsSelectionActivity
        // class to launch.
        ContextExtensionsKt.openActivity(context, FreeDataSelectionActivity.FreeAppsSelectionActivity.class);
    }
}
