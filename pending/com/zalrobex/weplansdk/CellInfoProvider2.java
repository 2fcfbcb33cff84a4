package com.zalrobex.weplansdk;

public interface CellInfoProvider2 {

    Enableable2 getCellSignal();

    RoamingType getCellEnvironment();

    SwitchType getCellPlan();

    ConnectionType getCellConnection();

    CellIdentityWrapper getCellIdentity();

    RestrictionState getNrState();

    final class DefaultImpls {
        /**
         * The default implementation returns null, so callers of getCellSignal must handle a
         * missing signal.
         */
        public static Enableable2 getCellSignal(CellInfoProvider2 cellInfoProvider2) {
            return null;
        }
    }

}
