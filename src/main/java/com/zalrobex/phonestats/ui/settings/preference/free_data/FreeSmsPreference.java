/*
 * Free-data preference for SMS to chosen contacts. It uses the same label, layout and title
 * override as the call preference. Only the free-data type (Sms) and the selection activity it
 * opens differ.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.FreeDataSelectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreeSmsPreference extends FreeDataPreference<PhoneContact> {
    public FreeSmsPreference(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public FreeSmsPreference(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reuses the apps layout, whose title is replaced during binding.
        setLayoutResource(R.layout.free_apps_preference);
    }

    @Override
    public FreeData<PhoneContact> getFreeType() {
        // Sms is the only value that separates this preference's data from the call preference,
        // which also works with PhoneContact.
        return FreeData.Sms.INSTANCE;
    }

    @Override
    public String getText(Integer count) {
        // The count is a format argument, so for 5 contacts the label placeholder shows 5.
        String textByCount = getContext().getString(
                R.string.settings_free_contacts_label, count
        );
        // Throws IllegalStateException if getString returned null.
        Intrinsics.checkExpressionValueIsNotNull(textByCount, "context.getString(R.string.settings_free_contacts_label, count)");
        return textByCount;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Calls super first so the base binding cannot overwrite the title set below.
        super.onBindViewHolder(holder);

        View itemView = holder.itemView;
        TextView title = itemView.findViewById(R.id.freeTitle);
        // Throws IllegalStateException if freeTitle is absent from the bound layout.
        Intrinsics.checkExpressionValueIsNotNull(title, "holder.itemView.findViewById<TextView>(R.id.freeTitle)");
        title.setText(getContext().getText(R.string.settings_free_contacts_title));
    }

    @Override
    public void onPreferenceClick() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Opens the SMS contact selection screen, not the calls one, through the Context
        // openActivity extension.
        ContextExtensionsKt.openActivity(context, FreeDataSelectionActivity.FreeSmsContactsSelectionActivity.class);
    }
}
