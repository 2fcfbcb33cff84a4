package com.zalrobex.weplansdk;

public final class NetworkStatusSwitchMap {
    /**
     * Maps each NetworkStatus ordinal to a switch case number. Unlisted ordinals stay 0, which
     * falls to the default branch.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$NetworkStatus = new int[NetworkStatus.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[NetworkStatus.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[NetworkStatus.ACTIVE.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$NetworkStatus[NetworkStatus.INACTIVE.ordinal()] = 3;
    }
}
