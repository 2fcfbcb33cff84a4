/*
 * Subscription info extended with a list of cells pairing identity and signal info.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface CellEventSource2 extends SubscriptionInfo2 {

    List<Cell<CellIdentityWrapper, SignalInfo>> getCellStats();
}
