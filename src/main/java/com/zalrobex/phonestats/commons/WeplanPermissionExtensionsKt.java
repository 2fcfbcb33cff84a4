package com.zalrobex.phonestats.commons;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

public final class WeplanPermissionExtensionsKt {

public static final boolean isPermissionGranted(SdkPermission $this$isPermissionGranted, Context context) {
	// True only when the check returns 0 for this permission's value string.
	return ContextCompat.checkSelfPermission(context, $this$isPermissionGranted.getValue()) == 0;
}

}
