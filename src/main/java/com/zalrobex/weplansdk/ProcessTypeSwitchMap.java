/*
 * Two identical lookup tables indexed by AppInfo4.AppCategory ordinal. Each maps SYSTEM_SHELL to 1
 * and SYSTEM_RESERVED to 2, so switches elsewhere can branch on an int. Every other category stays
 * 0. The second array is only created inside the static block, after the first one is filled.
 */
package com.zalrobex.weplansdk;

public final class ProcessTypeSwitchMap {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType = new int[AppInfo4.AppCategory.values().length];
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType$;

    static {
        $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType[AppInfo4.AppCategory.SYSTEM_SHELL.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType[AppInfo4.AppCategory.SYSTEM_RESERVED.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType$ = new int[AppInfo4.AppCategory.values().length];
        $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType$[AppInfo4.AppCategory.SYSTEM_SHELL.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$AppProcessInfo$ProcessType$[AppInfo4.AppCategory.SYSTEM_RESERVED.ordinal()] = 2;
    }
}
