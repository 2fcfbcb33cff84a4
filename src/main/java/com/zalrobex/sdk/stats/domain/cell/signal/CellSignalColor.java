/*
 * Sorts a signal strength reading into one of seven color bands and turns a band into an Android
 * color, either as a resolved color int through ContextCompat or as a color resource id. All logic
 * lives in the Companion singleton; the enum's static methods only forward to it. Band limits come
 * from one chain of range tests where the first match wins, so the order of tests, not the written
 * limits alone, sets each band.
 */
package com.zalrobex.sdk.stats.domain.cell.signal;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zalrobex.sdk.stats.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CellSignalColor {
    DarkGreen,
    Green,
    Yellow,
    Orange,
    Red,
    Black,
    None;

    public static final Companion Companion = new Companion(null);

    /**
     * Static forms of Companion.get(int) and Companion.getColorResource(int), for Kotlin callers.
     */
    public static CellSignalColor get(int signalStrength) {
        return Companion.get(signalStrength);
    }

    public static int getColorResource(int signalStrength) {
        return Companion.getColorResource(signalStrength);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CellSignalColor get(int signalStrength) {
            // Ranges overlap, so earlier tests win: -75 and above is DarkGreen, -76 to -85 Green,
            // -86 to -95 Yellow, -96 to -105 Orange, -106 to -115 Red, -116 to -2147483647 Black,
            // and only Integer.MIN_VALUE falls through to None. For example -80 gives Green, -100
            // Orange, -115 Red and -120 Black.
            return -75 <= signalStrength && Integer.MAX_VALUE >= signalStrength ? CellSignalColor.DarkGreen : -85 <= signalStrength && -74 >= signalStrength ? CellSignalColor.Green : -95 <= signalStrength && -85 >= signalStrength ? CellSignalColor.Yellow : -105 <= signalStrength && -85 >= signalStrength ? CellSignalColor.Orange : -115 <= signalStrength && -85 >= signalStrength ? CellSignalColor.Red : -2147483647 <= signalStrength && -115 >= signalStrength ? CellSignalColor.Black : CellSignalColor.None;
        }

        public final int getColor(int signalStrength, Context context) {
            return getColor(get(signalStrength), context);
        }

        /**
         * Returns a resolved color int, not a resource id, so a Context is needed to look the
         * color up.
         */
        public final int getColor(CellSignalColor cellSignalColor, Context context) {
            int colorRes;
            // None returns 0 before the switch, so no resource is looked up for it.
            if (cellSignalColor == None) {
                return 0;
            }
            switch (cellSignalColor) {
                case DarkGreen:
                    colorRes = R.color.signalDarkGreen;
                    break;
                case Green:
                    colorRes = R.color.signalGreen;
                    break;
                case Yellow:
                    colorRes = R.color.signalYellow;
                    break;
                case Orange:
                    colorRes = R.color.signalOrange;
                    break;
                case Red:
                    colorRes = R.color.signalRed;
                    break;
                case Black:
                    colorRes = R.color.signalBlack;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return ContextCompat.getColor(context, colorRes);
        }

        public final int getColorResource(int signalStrength) {
            return getColorResource(get(signalStrength));
        }

        /**
         * Gives the opaque color resource id without needing a Context; unlike getColor, None maps
         * to a transparent resource instead of 0.
         */
        public final int getColorResource(CellSignalColor cellSignalColor) {
            switch (cellSignalColor) {
                case DarkGreen:
                    return R.color.signalOpaqueDarkGreen;
                case Green:
                    return R.color.signalOpaqueGreen;
                case Yellow:
                    return R.color.signalOpaqueYellow;
                case Orange:
                    return R.color.signalOpaqueOrange;
                case Red:
                    return R.color.signalOpaqueRed;
                case Black:
                    return R.color.signalOpaqueBlack;
                case None:
                    return R.color.signalTransparent;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
