/*
 * Models a service state with its primary cell connection, all cell connections, data and voice
 * coverage, roaming and NR state. ServiceStateHelper derives values from these getters. It
 * resolves a coverage type from a CoverageState and a radio technology, upgrading LTE to 5G when
 * the primary cell's signal allows it. Other helpers pick the first non-null cell identity or the
 * WWAN packet-switched cell. When the primary cell is absent, they fall back to default
 * availability, RestrictionState.None or false.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public interface ServiceState4 extends ServiceStateInfo {

    @Override
    Availability getCellIdentity3();
    CellInfoProvider2 getCellConnection();
    List<CellInfoProvider2> getCellConnections();

    @Override
    boolean isCarrierAggregated();
    CellIdentityWrapper getCellIdentity();

    CoverageState getDataCoverageStatus();
    CoverageState getVoiceCoverageStatus();

    @Override
    CoverageType getDataCoverage();
    @Override
    CoverageType getVoiceCoverage();

    boolean isRoaming();

    @Override
    RestrictionState getNrState();

    final class ServiceStateHelper {
        
        /**
         * First resolves using the primary cell signal's isCellAllowed flag. It falls back to a
         * call with the flag false when there is no primary cell or that first call returns null.
         * A missing signal also counts as false.
         */
        private static CoverageType resolveCoverage(ServiceState4 serviceState, 
                                                    CoverageState sdkCoverage,
                                                    RilRadioTechnology rilRadioTechnology) {
            CellInfoProvider2 cellConnection = serviceState.getCellConnection();
            if (cellConnection != null) {
                Availability cellSignal = cellConnection.getCellSignal();
                CoverageType coverage = resolveCoverageWithNr(
                    serviceState,
                    sdkCoverage,
                    rilRadioTechnology,
                    cellSignal != null ? cellSignal.isCellAllowed() : false
                );
                if (coverage != null) {
                    return coverage;
                }
            }
            
            return resolveCoverageWithNr(
                serviceState,
                sdkCoverage,
                rilRadioTechnology,
                false
            );
        }

        private static CoverageType resolveCoverageWithNr(ServiceState4 serviceState, 
                                    CoverageState sdkCoverage, RilRadioTechnology rilRadioTechnology, boolean isNrSupported) {

            // Only COVERAGE_ON looks at the radio technology. LTE and LTE_CA become COVERAGE_5G
            // when isNrSupported is true and COVERAGE_4G otherwise, and any other technology uses
            // its network type's coverage. For example, COVERAGE_ON with LTE and an allowed
            // primary cell gives COVERAGE_5G, while COVERAGE_OFF gives COVERAGE_OFF whatever the
            // technology.
            switch (sdkCoverage) {
                case COVERAGE_ON:
                    switch (rilRadioTechnology) {
                        case RIL_RADIO_TECHNOLOGY_LTE:
                        case RIL_RADIO_TECHNOLOGY_LTE_CA:
                            return isNrSupported ? CoverageType.COVERAGE_5G : CoverageType.COVERAGE_4G;
                    }
                    return rilRadioTechnology.getNetworkType().getCoverage();
                case COVERAGE_NULL: return CoverageType.COVERAGE_NULL;
                case COVERAGE_LIMITED: return CoverageType.COVERAGE_LIMITED;
                case COVERAGE_OFF: return CoverageType.COVERAGE_OFF;
                case COVERAGE_UNKNOWN: return CoverageType.COVERAGE_UNKNOWN;
                case COVERAGE_SIM_UNAVAILABLE: return CoverageType.COVERAGE_SIM_UNAVAILABLE;
            }
            // Reached only by a CoverageState with no case above. A null sdkCoverage, or a null
            // technology under COVERAGE_ON, fails earlier at its switch with NullPointerException.
            throw new NoWhenBranchMatchedException();
        }

        /**
         * Collects every connection's identity first, then returns the first non-null one. The
         * result is null when the list is empty or every identity is null; the connection list
         * itself must not be null.
         */
        public static CellIdentityWrapper getFirstCellIdentity(ServiceState4 serviceState) {
            List<CellInfoProvider2> cellConnections = serviceState.getCellConnections();
            List<CellIdentityWrapper> cellIdentities = new ArrayList<>(cellConnections.size());
            for (CellInfoProvider2 cellConnection : cellConnections) {
                cellIdentities.add(cellConnection.getCellIdentity());
            }
            for (CellIdentityWrapper cellIdentity : cellIdentities) {
                if (cellIdentity != null) {
                    return cellIdentity;
                }
            }
            return null;
        }

        private static CellInfoProvider2 findCellByType(ServiceState4 serviceState, SwitchType type) {
            for (CellInfoProvider2 cell : serviceState.getCellConnections()) {
                // Matches only WWAN connections whose plan equals the requested switch type,
                // returning the first in list order.
                if (cell.getCellConnection() == ConnectionType.WWAN && cell.getCellPlan() == type) {
                    return cell;
                }
            }
            return null;
        }

        public static CoverageType getDataCoverage2(ServiceState4 serviceState) {
            return resolveCoverage(serviceState, 
                serviceState.getDataCoverageStatus(), serviceState.getDataRadioTechnology());
        }

        public static CellInfoProvider2 getPsCell(ServiceState4 serviceState) {
            return findCellByType(serviceState, SwitchType.PS);
        }

        /**
         * Never returns null: without a primary cell, or without its signal,
         * DefaultAvailability.INSTANCE is used.
         */
        public static Availability getDataConnectionState(ServiceState4 serviceState) {
            Availability cellSignal = null;
            CellInfoProvider2 cellConnection = serviceState.getCellConnection();
            if (cellConnection != null) {
                cellSignal = cellConnection.getCellSignal();
            }

            if (cellSignal == null) {
                cellSignal = Availability.DefaultAvailability.INSTANCE;
            }

            return cellSignal;
        }

        /**
         * Same fallback pattern as getDataConnectionState, ending in RestrictionState.None.
         */
        public static RestrictionState getNrStateOrNone(ServiceState4 serviceState) {
            RestrictionState nrState = null;

            CellInfoProvider2 cellConnection = serviceState.getCellConnection();
            if (cellConnection != null) {
                nrState = cellConnection.getNrState();
            }

            if (nrState == null) {
                nrState = RestrictionState.None;
            }

            return nrState;
        }

        public static CoverageType getVoiceCoverage2(ServiceState4 serviceState) {
            return resolveCoverage(serviceState, 
                serviceState.getVoiceCoverageStatus(), serviceState.getVoiceRadioTechnology());
        }

        /**
         * True when either data or voice is COVERAGE_ON, so voice-only service still counts.
         */
        public static boolean isCoverageOn(ServiceState4 serviceState) {
            return serviceState.getDataCoverageStatus() == CoverageState.COVERAGE_ON
                || serviceState.getVoiceCoverageStatus() == CoverageState.COVERAGE_ON;
        }

        /**
         * Returns the primary cell signal's isEnabled2 flag, or false when there is no primary
         * cell or no signal.
         */
        public static boolean isCellRoaming(ServiceState4 serviceState) {
            CellInfoProvider2 cellConnection = serviceState.getCellConnection();
            Enableable2 signal = cellConnection != null ? cellConnection.getCellSignal() : null;
            if (signal != null) {
                return signal.isEnabled2();
            }
            return false;
        }

        public static boolean isUnknown(ServiceState4 serviceState) {
            return ServiceStateInfo.CellDataHelper.isEmpty(serviceState);
        }

        /**
         * Returns the JSON form built by ServiceStateInfo's helper.
         */
        public static String getServiceStateDescription(ServiceState4 serviceState) {
            return ServiceStateInfo.CellDataHelper.toJson(serviceState);
        }
    }
}
