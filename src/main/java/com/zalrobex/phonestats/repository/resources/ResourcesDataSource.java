/*
 * Access point for localized strings with up to two format arguments, colors, drawables, app icons
 * by package name, and contact names or photos by phone number.
 */
package com.zalrobex.phonestats.repository.resources;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ResourcesDataSource {
    String getString(int i);

    String getString(int i, Object obj);

    String getString(int i, Object obj, Object obj2);

    int getColor(int i);

    Uri getContactUri(String str);

    String getContactName(String str);


    Drawable getDrawable(int resource);

    Drawable getAppIcon(String p);
}
