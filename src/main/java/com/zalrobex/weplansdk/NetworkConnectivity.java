/*
 * Classifies the device's current active network as mobile, roaming, Wi-Fi or unknown, using the
 * NetworkInfo API. Every lookup goes through getActiveNetworkInfo, which turns a missing
 * ConnectivityManager or any thrown exception into null. A null result ends in UNKNOWN.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConnectivity {

    private final ConnectivityManager connectivityManager;

    public NetworkConnectivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
    }

    public final ConnectionType2 getConnectionType() {
        Integer valueOf;
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo != null) {
            valueOf = Integer.valueOf(networkInfo.getType());
        } else {
            valueOf = null;
        }
        // Types 0 and 4 are ConnectivityManager.TYPE_MOBILE and TYPE_MOBILE_DUN, and 1 is
        // TYPE_WIFI; any other type, such as Ethernet, gives UNKNOWN.
        if (valueOf != null && valueOf.intValue() == 0) {
            return getMobileConnectionType();
        }
        if (valueOf != null && valueOf.intValue() == 4) {
            return getMobileConnectionType();
        }
        if (valueOf != null && valueOf.intValue() == 1) {
            return ConnectionType2.WIFI;
        }
        return ConnectionType2.UNKNOWN;
    }

    private final ConnectionType2 getMobileConnectionType() {
        // Queries the active network a second time, so if it changed or disappeared in between, a
        // null result counts as plain MOBILE.
        NetworkInfo activeNetwork = getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isRoaming()) {
            return ConnectionType2.MOBILE;
        }
        return ConnectionType2.ROAMING;
    }

    private final NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager connectivityManager2 = this.connectivityManager;
            if (connectivityManager2 != null) {
                return connectivityManager2.getActiveNetworkInfo();
            }
            return null;
        } catch (Exception e) {
            Logger.Log.error(e, "Error getting current NetworkInfo");
            return null;
        }
    }
}
