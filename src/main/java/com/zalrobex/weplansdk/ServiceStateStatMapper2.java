/*
 * Wraps a ServiceStateInfo as stats views: toStat gives a ServiceStateStat, and map gives a
 * SimServiceStateStat that also carries a subscription id. The anonymous views keep references to
 * the given objects and convert on every getter call. They therefore reflect the source's values
 * at read time rather than a copy made at creation. Coverage goes through StatMappingKt, radio
 * technology through RadioStatMapperKt, and the cell identity through CellStatKt.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.RadioStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimServiceStateStat;

public final class ServiceStateStatMapper2 {
    public static final ServiceStateStat toStat(final ServiceStateInfo serviceState, final CellIdentityWrapper cellIdentity) {
        return new ServiceStateStat() {
            @Override
            public int getChannel() {
                return serviceState.getChannel();
            }

            @Override
            public CellIdentityStat getCellIdentity() {
                // A null cellIdentity gives a null stat, so callers of getCellIdentity must handle
                // null.
                return cellIdentity == null ? null : CellStatKt.getIdentityStat(cellIdentity);
            }

            @Override
            public CoverageStat getDataCoverage() {
                return StatMappingKt.toCoverageStat(serviceState.getDataCoverage());
            }

            @Override
            public RadioStat getDataRadioTechnology() {
                return RadioStatMapperKt.toRadioStat(serviceState.getDataRadioTechnology());
            }

            @Override
            public CoverageStat getVoiceCoverage() {
                return StatMappingKt.toCoverageStat(serviceState.getVoiceCoverage());
            }

            @Override
            public RadioStat getVoiceRadioTechnology() {
                return RadioStatMapperKt.toRadioStat(serviceState.getVoiceRadioTechnology());
            }

            @Override
            public String toString() {
                // Leaves out the cell identity; the output is "ServiceStateStat -> Channel: 5"
                // followed by VOICE and DATA lines built from each stat's readable name.
                return "ServiceStateStat -> Channel: " + getChannel() + "\n- VOICE: " + getVoiceRadioTechnology().getReadableName() + " " + getVoiceCoverage().getReadableName() + "\n- DATA: " + getDataRadioTechnology().getReadableName() + " " + getDataCoverage().getReadableName();
            }

        };
    }

    // Applies the default value of cellIdentity when its bit is set in the mask.
    public static ServiceStateStat toStat$default(ServiceStateInfo serviceState, CellIdentityWrapper cellIdentity, int mask, Object handler) {
        // Bit 1 of the mask discards the passed identity, so toStat$default(s, c, 1, null) behaves
        // like toStat(s, null); other mask values keep c.
        if ((mask & 1) != 0) {
            cellIdentity = null;
        }

        return toStat(serviceState, cellIdentity);
    }

    /**
     * Same view as toStat, plus the subscriptionId fixed at creation.
     */
    public static final SimServiceStateStat map(final ServiceStateInfo serviceState, final int subscriptionId, final CellIdentityWrapper cellIdentity) {
        // Holds serviceState, subscriptionId and cellIdentity for the view's lifetime, and each
        // getter reads them on demand, as toStat's view does.
        return new SimServiceStateStat() {
            @Override
            public int getChannel() {
                return serviceState.getChannel();
            }

            @Override
            public CoverageStat getDataCoverage() {
                return StatMappingKt.toCoverageStat(serviceState.getDataCoverage());
            }

            @Override
            public RadioStat getDataRadioTechnology() {
                return RadioStatMapperKt.toRadioStat(serviceState.getDataRadioTechnology());
            }

            @Override
            public int getSubscriptionId() {
                // The value is fixed when the view is created; unlike the other getters, it never
                // reads serviceState.
                return subscriptionId;
            }

            @Override
            public CellIdentityStat getCellIdentity() {
                return cellIdentity == null ? null : CellStatKt.getIdentityStat(cellIdentity);
            }

            @Override
            public CoverageStat getVoiceCoverage() {
                return StatMappingKt.toCoverageStat(serviceState.getVoiceCoverage());
            }

            @Override
            public RadioStat getVoiceRadioTechnology() {
                return RadioStatMapperKt.toRadioStat(serviceState.getVoiceRadioTechnology());
            }

            @Override
            public String toString() {
                String header = "SimServiceStateStat -> SubscriptionId: " + getSubscriptionId() + '\n';
                CellIdentityStat cellIdentityStat = getCellIdentity();
                String cellInfo;
                // Without an identity the text says "Cell not available" instead of failing, so
                // toString works whether or not a cell identity was passed.
                if (cellIdentityStat == null) {
                    cellInfo = "Cell not available";
                } else {
                    cellInfo = "Cell: " + cellIdentityStat.getType().getReadableName() + " " + cellIdentityStat.getCellId() + " (" + cellIdentityStat.getNonEncriptedCellId() + ")";
                }

                // The output spans six lines: a subscription header, the cell line, the channel, a
                // "ServiceState:" label, then VOICE and DATA lines built from readable names.
                return header + cellInfo + "\nChannel: " + getChannel() + "\nServiceState:\n - VOICE: " + getVoiceRadioTechnology().getReadableName() + " " + getVoiceCoverage().getReadableName() + "\n - DATA: " + getDataRadioTechnology().getReadableName() + " " + getDataCoverage().getReadableName();
            }
        };
    }
}
