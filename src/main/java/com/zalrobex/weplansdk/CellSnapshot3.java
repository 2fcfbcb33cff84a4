/*
 * Extends the service-state view with subscription access; both the SIM subscription and its line
 * plan id come from getSdkSubscription. The nested DefaultImpls holds static bridges that forward
 * each service-state query (coverage, cell identity, roaming, NR state and description) to
 * ServiceState4.ServiceStateHelper with the same object. This lets implementers that cannot use
 * default methods still share one code path.
 */
package com.zalrobex.weplansdk;

public interface CellSnapshot3 extends SubscriptionInfo2, ServiceState4 {

    /**
     * The subscription this service state was read for.
     */
    default SdkSubscription getSimSubscription() {
        return getSdkSubscription();
    }

    default int getRelationLinePlanId() {
        // Calls getSdkSubscription on every call rather than caching, so the result follows the
        // current subscription; a null subscription would throw here.
        return getSdkSubscription().getRelationLinePlanId();
    }

    /**
     * Each bridge takes the snapshot as an explicit receiver and adds no logic, so behavior
     * changes belong in ServiceStateHelper.
     */
    final class DefaultImpls {

        public static CellIdentityWrapper getFirstCellIdentity(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getFirstCellIdentity(serviceState2);
        }

        public static CoverageType getDataCoverage2(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getDataCoverage2(serviceState2);
        }

        public static CellInfoProvider2 getPsCell(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getPsCell(serviceState2);
        }

        public static Availability getDataConnectionState(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getDataConnectionState(serviceState2);
        }

        public static RestrictionState getNrStateOrNone(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getNrStateOrNone(serviceState2);
        }

        public static CoverageType getVoiceCoverage2(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getVoiceCoverage2(serviceState2);
        }

        public static boolean isCoverageOn(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.isCoverageOn(serviceState2);
        }

        public static boolean isCellRoaming(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.isCellRoaming(serviceState2);
        }

        public static boolean isUnknown(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.isUnknown(serviceState2);
        }

        public static String getServiceStateDescription(CellSnapshot3 serviceState2) {
            return ServiceState4.ServiceStateHelper.getServiceStateDescription(serviceState2);
        }
    }
}
