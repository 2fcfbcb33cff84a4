/*
 * Builds multi-line, indented debug text for one cell snapshot and its subscription. It covers the
 * line plan and carrier, the cell type and ids, the channel, voice and data technology with their
 * coverage, carrier aggregation and the cell bandwidths. The text starts with a newline.
 */
package com.zalrobex.weplansdk;

import java.util.Iterator;

public final class CellInfoFormatter {

    public static final String format(CellSnapshot3 snapshot, SdkSubscription subscription) {
        return formatSnapshot(snapshot, subscription);
    }

    private static final String formatSnapshot(CellSnapshot3 snapshot, SdkSubscription subscription) {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("   RLP: " + subscription.getRelationLinePlanId() + " (" + subscription.getCarrierName() + ")");
        sb.append("\n");
        sb.append("   ");
        CellIdentityWrapper cellIdentity = snapshot.getCellIdentity();
        if (cellIdentity != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Cell: ");
            sb2.append(cellIdentity.getType());
            sb2.append(", id: ");
            sb2.append(cellIdentity.getCellId());
            sb2.append(" (");
            sb2.append(cellIdentity.getNonEncriptedCellId());
            sb2.append(')');
            str = sb2.toString();
        } else {
            str = null;
        }
        // A missing cell identity prints the fallback text instead of "null".
        if (str == null) {
            str = "Cell Not Available";
        }
        sb.append(str);
        sb.append("\n");
        sb.append("   Channel: " + snapshot.getChannel());
        sb.append("\n");
        sb.append("   - VOICE: " + snapshot.getVoiceRadioTechnology().getLabel() + ' ' + snapshot.getVoiceCoverageStatus().getLabel());
        sb.append("\n");
        sb.append("   - DATA: " + snapshot.getDataRadioTechnology().getLabel() + ' ' + snapshot.getDataCoverageStatus().getLabel());
        sb.append("\n");
        sb.append("   CA Enabled: " + snapshot.isCarrierAggregated());
        sb.append("\n");
        sb.append("   Bandwidths: [");
        Iterator<Integer> it = snapshot.getCellBandwidths().iterator();
        String str2 = "";
        // A comma follows every bandwidth, including the last one. Bandwidths 10 and 20 print as
        // "Bandwidths: [10,20,]", and an empty list prints as "Bandwidths: []".
        while (it.hasNext()) {
            str2 = str2 + it.next().intValue() + ',';
        }
        sb.append(str2);
        sb.append(']');
        return sb.toString();
    }
}
