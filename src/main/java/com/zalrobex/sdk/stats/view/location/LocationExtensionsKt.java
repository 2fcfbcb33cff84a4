/*
 * Turns strings and location-cell records into map styling. A string maps to a fixed colour
 * through its hash, and a LocationCellStat becomes a CircleOptions centred on its location with a
 * radius equal to its accuracy. The circle's outline colour is derived from the unencrypted cell
 * id through getColor, and its fill comes from the signal strength in dBm.
 */
package com.zalrobex.sdk.stats.view.location;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalColor;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class LocationExtensionsKt {
    public static final int getColor(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$getColor");
        // Only the hue varies; saturation and lightness stay at 0.5, so equal strings always get
        // the same mid-tone colour.
        return ColorUtils.HSLToColor(new float[]{getHue(str), 0.5f, 0.5f});
    }

    public static final float getHue(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$getHue");
        // The absolute hash is folded into the range 0 to 360 degrees; for "abc" the hash 96354
        // gives 96354 % 360 = 234.
        return ((float) Math.abs(str.hashCode())) % 360.0f;
    }

    public static final CircleOptions toMapCircleOptions(LocationCellStat locationCellStat, Context context) {
        Intrinsics.checkNotNullParameter(locationCellStat, "$this$toMapCircleOptions");
        Intrinsics.checkNotNullParameter(context, "context");
        LocationStat locationStat = locationCellStat.getLocationStat();
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(new LatLng(locationStat.getLatitude(), locationStat.getLongitude()));
        circleOptions.radius((double) locationStat.getAccuracy());
        circleOptions.strokeWidth(3.0f);
        CellStat<CellIdentityStat, CellSignalStat> cellDataStat = locationCellStat.getCellDataStat();
        // Fallback outline colour, kept when the cell data, its identity or its unencrypted id is
        // null.
        int cellColor = -16777216;
        CellIdentityStat identity;
        if (!(cellDataStat == null || (identity = cellDataStat.getIdentity()) == null)) {
            String nonEncriptedCellId = identity.getNonEncriptedCellId();
            if (nonEncriptedCellId != null) {
                cellColor = getColor(nonEncriptedCellId);
            }
        }
        circleOptions.strokeColor(cellColor);

        CellStat<CellIdentityStat, CellSignalStat> cellDataStat2 = locationCellStat.getCellDataStat();
        int signalColor;
        CellSignalStat signal;
        if (!(cellDataStat2 == null || (signal = cellDataStat2.getSignal()) == null)) {
            signalColor = CellSignalColor.Companion.getColor(signal.getDbm(), context);
        } else {
            // Without a signal reading, the fill uses the signalBlack colour resource instead of a
            // colour based on dBm.
            signalColor = ContextCompat.getColor(context, R.color.signalBlack);
        }
        circleOptions.fillColor(signalColor);
        return circleOptions;
    }
}
