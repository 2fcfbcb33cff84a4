/*
 * Describes the current cell's environment, plan, connection, identity and NR state; implementers
 * must supply those five, while the cell signal defaults to null.
 */
package com.zalrobex.weplansdk;

public interface CellInfoProvider2 {

    default Enableable2 getCellSignal() {
        return DefaultImpls.getCellSignal(this);
    }

    RoamingType getCellEnvironment();

    SwitchType getCellPlan();

    ConnectionType getCellConnection();

    CellIdentityWrapper getCellIdentity();

    RestrictionState getNrState();

    final class DefaultImpls {
        public static Enableable2 getCellSignal(CellInfoProvider2 cellInfoProvider2) {
            return null;
        }
    }

}
