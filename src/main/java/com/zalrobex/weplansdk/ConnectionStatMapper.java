/*
 * Maps each ConnectionType2 constant to the ConnectionStat constant of the same name, one to one;
 * for example, TETHERING becomes ConnectionStat.TETHERING.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatMapper {

    public static final ConnectionStat toConnectionStat(ConnectionType2 connectionType) {
        ConnectionStat connectionStat;
        // A null argument fails here, before the switch, with an exception that names the receiver
        // parameter.
        Intrinsics.checkNotNullParameter(connectionType, "$this$toConnectionStats");
        switch (connectionType) {
            case UNKNOWN:
                connectionStat = ConnectionStat.UNKNOWN;
                break;
            case WIFI:
                connectionStat = ConnectionStat.WIFI;
                break;
            case MOBILE:
                connectionStat = ConnectionStat.MOBILE;
                break;
            case ROAMING:
                connectionStat = ConnectionStat.ROAMING;
                break;
            case TETHERING:
                connectionStat = ConnectionStat.TETHERING;
                break;
            // Reached only by a ConnectionType2 constant that is not listed above, which then
            // fails instead of mapping to UNKNOWN.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return connectionStat;
    }
}
