/*
 * RecyclerView row for one neighbouring cell. The four TextViews are looked up once when the
 * holder is created. bind fills them with the cell's network type name, physical cell id, channel
 * and dBm, and then tints the row by SIM slot type.
 */
package com.zalrobex.weplansdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.sdk.core.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NeighbourCellViewHolder extends RecyclerView.ViewHolder {

    private final TextView typeText;
    private final TextView physicalIdText;
    private final TextView frequencyText;
    private final TextView dbmText;

    public NeighbourCellViewHolder(ViewGroup viewGroup, View view) {
        super(view);
        // The parent is only null-checked here; the other constructor uses it to inflate the row.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(view, "view");
        this.typeText = (TextView) view.findViewById(R.id.cellIdentityType);
        this.physicalIdText = (TextView) view.findViewById(R.id.cellIdentityPhysicalId);
        this.frequencyText = (TextView) view.findViewById(R.id.cellIdentityFrequency);
        this.dbmText = (TextView) view.findViewById(R.id.cellIdentityDbm);
    }

    public NeighbourCellViewHolder(ViewGroup viewGroup, View itemView, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask means no view was passed, so the row layout is inflated against the
        // parent with attachToRoot false, which leaves the RecyclerView to attach it.
        this(viewGroup, (i & 2) != 0 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.neighbouring_cell_item, viewGroup, false) : itemView);
    }

    public final void bind(SecondaryCell<CellInfo3, CellSignal2> secondaryCell, SimSlotType simSlotType) {
        Intrinsics.checkNotNullParameter(secondaryCell, "secondaryCell");
        Intrinsics.checkNotNullParameter(simSlotType, "neighborType");
        TextView type = this.typeText;
        Intrinsics.checkNotNullExpressionValue(type, "type");
        type.setText(secondaryCell.getType().name());
        TextView physicalId = this.physicalIdText;
        Intrinsics.checkNotNullExpressionValue(physicalId, "physicalId");
        // Integers are shown as they are, so an UnknownCellInfo cell shows -1 for both physical id
        // and channel.
        physicalId.setText(String.valueOf(secondaryCell.getCellInfo().getPhysicalCellId()));
        TextView frequency = this.frequencyText;
        Intrinsics.checkNotNullExpressionValue(frequency, "frequency");
        frequency.setText(String.valueOf(secondaryCell.getCellInfo().getChannel()));
        TextView dbm = this.dbmText;
        Intrinsics.checkNotNullExpressionValue(dbm, "dbm");
        CellSignal2 signal = secondaryCell.getSignal();
        // A missing signal shows N/A rather than a number.
        dbm.setText(signal == null ? "N/A" : String.valueOf(signal.getDbm()));
        View view = this.itemView;
        int i = 0;
        switch (simSlotType) {
            case Primary:
                // Colors are ARGB integers. None and Unknown use 0, which is fully transparent, so
                // a reused row loses any tint from its previous binding.
                i = -256;
                break;
            case Secondary:
                i = -3355444;
                break;
            case None:
            case Unknown:
                i = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        view.setBackgroundColor(i);
    }
}
