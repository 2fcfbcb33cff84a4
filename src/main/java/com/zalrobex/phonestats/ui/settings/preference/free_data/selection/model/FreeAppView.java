/*
 * Wraps a FreeApp and passes its uid, name and package name through unchanged. It adds an app icon
 * that is looked up once in the constructor and then kept. If that lookup throws
 * NameNotFoundException, the icon stays null.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class FreeAppView
    implements FreeApp {

    private final FreeApp delegate;
    private final Drawable icon;

    public FreeAppView(FreeApp freeApp, ResourcesDataSource resources) {
        Intrinsics.checkParameterIsNotNull(freeApp, "freeApp");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        // The delegate must be set before getPackageName() runs below, because that method reads
        // it.
        this.delegate = freeApp;
        Drawable drawable = null;

        try {
            // getAppIcon declares no checked exception, so this lets the catch below compile
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            Drawable appIcon = resources.getAppIcon(getPackageName());
            drawable = appIcon;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Null when no icon could be loaded, so callers of getIcon must handle a missing icon.
        this.icon = drawable;
    }

    @Override
    public int getUid() {
        return this.delegate.getUid();
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public String getAppName() {
        return this.delegate.getAppName();
    }

    @Override
    public String getPackageName() {
        return this.delegate.getPackageName();
    }

}
