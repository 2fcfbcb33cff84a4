/*
 * Static helpers that report the running Android release as display text and check the device's
 * API level. Almost all checks are lower bounds (SDK_INT at or above a named version code).
 * isJellyBeanMR2 and isKitkat instead match one exact level, so they are false on later releases.
 */
package com.zalrobex.phonestats.commons;

import android.os.Build;

public class OSVersionUtils {

    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty gives "".
     * For example "q" becomes "Q", while "10" passes through unchanged.
     */
    private static String capitalize(String str) {
        if (str == null ||
                str.length() == 0) {
            return "";
        }

        char first = str.charAt(0);

        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public static String getAndroidVersion() {
        // RELEASE is the user-visible release string, not the numeric API level used by the checks
        // below.
        return capitalize(Build.VERSION.RELEASE);
    }

    public static boolean isJellyBeanMR2() {
        // Exact match on API 18 only; false on 19 and above, unlike the at-or-above checks.
        return Build.VERSION.SDK_INT == 18;
    }

    public static boolean isKitkat() {
        return Build.VERSION.SDK_INT == 19;
    }

    public static boolean isGreaterOrEqualThanJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isGreaterOrEqualThanJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isGreaterOrEqualThanJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isGreaterOrEqualThanKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isGreaterOrEqualThanLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGreaterOrEqualThanMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isGreaterOrEqualThanNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isGreaterOrEqualThanOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isGreaterOrEqualThanPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isGreaterOrEqualThanQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isGreaterOrEqualThanLollipopMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isGreaterOrEqualThanOreoMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * Compares against N_MR1, the level right after N.
     */
    public static boolean isGreaterOrEqualThanNougatPlusPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
