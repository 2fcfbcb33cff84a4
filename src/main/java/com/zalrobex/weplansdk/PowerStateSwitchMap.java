package com.zalrobex.weplansdk;

// Maps each power state's ordinal to its case index for switch statements
public final class PowerStateSwitchMap {
    /**
     * Ordinals not listed here stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$PowerState = new int[PowerState.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$PowerState[PowerState.PowerOn.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$PowerState[PowerState.PowerOff.ordinal()] = 2;
    }
}
