/*
 * Uses the content provider lifecycle to set up the SDK resources controller, passing it a service
 * state detector and a cell stat repository built from the provider's context. Android creates
 * providers while the app process starts, so this setup runs without any explicit call from the
 * app. The data methods do no storage work and return fixed values whatever their arguments.
 */
package com.zalrobex.sdk.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zalrobex.sdk.stats.domain.SdkResourcesController;
import com.zalrobex.utils.logger.Logger;
import com.zalrobex.weplansdk.ServiceStateDetectorProvider;
import com.zalrobex.weplansdk.SdkCellStatRepositoryProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SdkEventContentProvider extends ContentProvider {

    private final void initController() {
        Context context = getContext();
        // getContext can be null before the provider is attached; in that case no controller is
        // set up.
        if (context != null) {
            SdkResourcesController.INSTANCE.init(new ServiceStateDetectorProvider(context),
                    new SdkCellStatRepositoryProvider(context));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return "statsEvents";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Uri parse = Uri.parse("");
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(\"\")");
        return parse;
    }

    @Override
    public boolean onCreate() {
        // An exception during setup is logged, and onCreate still returns true so the provider
        // counts as loaded.
        try {
            initController();
        } catch (Exception e) {
            Logger.Log.error(e, "Error initializing SdkEventController");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }
}
