/*
 * Implements ResourcesDataSource over an Android Context: strings, colors and drawables come from
 * the context's resources, contact lookups by phone number go through ContextExtensionsKt, and app
 * icons through a PackageManager fetched lazily on first use. Non-null results are enforced with
 * Kotlin intrinsics checks, so a null from the platform fails here at once rather than later in
 * the caller.
 */
package com.zalrobex.phonestats.repository.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zalrobex.phonestats.commons.ContextExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContextResourcesDataSource implements ResourcesDataSource {
    private final Context context;

    /**
     * Resolved from the context only when getAppIcon first needs it; LazyKt.lazy without a mode
     * synchronizes that first initialization.
     */
    private final Lazy<PackageManager> packageManager;

    public final String getString(int i, Object obj, Object obj2) {
        Intrinsics.checkParameterIsNotNull(obj, "formatArg");
        Intrinsics.checkParameterIsNotNull(obj2, "secondFormatArg");
        // Both values are passed as format arguments to the string resource; a resource with fewer
        // placeholders ignores the extra ones.
        String string = this.context.getString(i, obj, obj2);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(resour\u2026rmatArg, secondFormatArg)");
        return string;
    }

    public final String getString(int i, Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "formatArg");
        String string = this.context.getString(i, obj);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(resourceId, formatArg)");
        return string;
    }

    public final String getString(int i) {
        String string = this.context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(resourceId)");
        return string;
    }

    public final int getColor(int i) {
        return ContextExtensionsKt.color(this.context, i);
    }

    public final Uri getContactUri(String str) {
        Intrinsics.checkParameterIsNotNull(str, "phoneNumber");
        return ContextExtensionsKt.getContactPhotoByPhoneNumber(this.context, str);
    }

    public final String getContactName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "phoneNumber");
        return ContextExtensionsKt.getContactFromContentProviderByPhoneNumber(this.context, str);
    }

    public final android.graphics.drawable.Drawable getDrawable(int i) {
        android.graphics.drawable.Drawable drawable = this.context.getDrawable(i);
        // Context.getDrawable can return null; here that becomes a NullPointerException instead of
        // a null return value.
        if (drawable == null) {
            Intrinsics.throwNpe();
        }
        return drawable;
    }

    private final PackageManager getPackageManager() {
        return packageManager.getValue();
    }

    public final android.graphics.drawable.Drawable getAppIcon(String str) {
        Intrinsics.checkParameterIsNotNull(str, "packageName");
        try {
            // An unknown package name raises PackageManager.NameNotFoundException, which reaches
            // the caller unchanged although this method declares no checked exception; the throw
            // keyword only lets the compiler see that the branch ends.
            return getPackageManager().getApplicationIcon(str);
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    public ContextResourcesDataSource(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.packageManager = LazyKt.lazy(() -> {
            return this.context.getPackageManager();
        });
    }

    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
