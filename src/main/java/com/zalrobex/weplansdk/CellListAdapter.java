/*
 * Feeds a RecyclerView with neighbouring cells, each paired with a slot role such as primary,
 * secondary, none or unknown. updateCells sorts the cells and works out each role once. It uses
 * either the cell's own connection status or, where only secondary status is supported, the last
 * channel info given to updateCarrierAggregation. Both update methods redraw everything through
 * notifyDataSetChanged, and NeighbourCellViewHolder draws each row.
 */
package com.zalrobex.weplansdk;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CellListAdapter extends RecyclerView.Adapter<NeighbourCellViewHolder> {
    /**
     * Rows in display order; updateCells clears and refills it as a whole.
     */
    private final List<CellItem> cells = new ArrayList<>();
    /**
     * Channel summary in force before any updateCarrierAggregation call; its physical id decides
     * which cell counts as primary.
     */
    private CellChannel.Primary carrierAggregation = new CellChannel.Primary(0, 0, 3, null);
    /**
     * Secondary channels from the last channel info. The list is empty until the first update, so
     * before then no LTE cell is marked secondary.
     */
    private List<CellChannel.Unknown> carrierAggregationCells;

    public static final class CellItem {
        private final SecondaryCell<CellInfo3, CellSignal2> cell;
        private final SimSlotType type;

        public CellItem(SecondaryCell<CellInfo3, CellSignal2> cell, SimSlotType simSlotType) {
            Intrinsics.checkNotNullParameter(cell, "cell");
            Intrinsics.checkNotNullParameter(simSlotType, "type");
            this.cell = cell;
            this.type = simSlotType;
        }

        public final SecondaryCell<CellInfo3, CellSignal2> getCell() {
            return this.cell;
        }

        public final SimSlotType getType() {
            return this.type;
        }
    }

    public CellListAdapter() {
        List listEmptyList = CollectionsKt.emptyList();
        this.carrierAggregationCells = listEmptyList;
    }

    /**
     * Prefers the status the cell reports itself and falls back to matching against carrier
     * aggregation data. It gives Unknown when the running Android version supports neither.
     */
    private final SimSlotType getConnectionType(SecondaryCell<CellInfo3, CellSignal2> secondaryCell) {
        return AndroidVersion.supportsCellConnectionStatus() ? secondaryCell.getConnectionStatusSource().getCellConnectionStatus() : AndroidVersion.supportsSecondaryStatus() ? resolveSecondaryStatus(secondaryCell) : SimSlotType.Unknown;
    }

    /**
     * A physical id equal to the summary's gives Primary. Otherwise an LTE cell whose physical id
     * is among the listed channels gives Secondary, and every other cell gives None. Example: with
     * summary id 120 and channels 45 and 300, an LTE cell with id 300 is Secondary, while a WCDMA
     * cell with id 300 is None.
     */
    private final SimSlotType resolveSecondaryStatus(SecondaryCell<CellInfo3, CellSignal2> secondaryCell) {
        SimSlotType simSlotType;
        if (secondaryCell.getCellInfo().getPhysicalCellId() == this.carrierAggregation.getPhysicalId()) {
            simSlotType = SimSlotType.Primary;
        } else if (secondaryCell.getNetworkType() == NetworkType.LTE) {
            List list = this.carrierAggregationCells;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((CellChannel.Unknown) it.next()).getPhysicalId());
            }
            simSlotType = arrayList.contains(Integer.valueOf(secondaryCell.getCellInfo().getPhysicalCellId())) ? SimSlotType.Secondary : SimSlotType.None;
        } else {
            simSlotType = SimSlotType.None;
        }
        return simSlotType;
    }

    /**
     * Roles already stored in rows are not recomputed here, so new channel info changes the shown
     * roles only at the next updateCells call.
     */
    public final void updateCarrierAggregation(ChannelInfo channelInfo) {
        Intrinsics.checkNotNullParameter(channelInfo, "carrierAggregation");
        this.carrierAggregation = channelInfo.getSummary();
        this.carrierAggregationCells = channelInfo.getItems();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cells.size();
    }

    @Override
    public void onBindViewHolder(NeighbourCellViewHolder neighbourCellViewHolderHolder, int i2) {
        Intrinsics.checkNotNullParameter(neighbourCellViewHolderHolder, "holder");
        CellItem cellItem = this.cells.get(i2);
        neighbourCellViewHolderHolder.bind(cellItem.getCell(), cellItem.getType());
    }

    @Override
    public NeighbourCellViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new NeighbourCellViewHolder(viewGroup, null, 2, null);
    }

    public final void updateCells(List<? extends SecondaryCell<CellInfo3, CellSignal2>> list) {
        Intrinsics.checkNotNullParameter(list, "neighbouringCellList");
        this.cells.clear();
        List<CellItem> list2 = this.cells;
        // Three stable sorts run from the least to the most significant key. The final order is
        // therefore cell type descending, then channel ascending, then physical cell id ascending
        // among cells with equal type and channel.
        Iterable descendingSignalComparator = CollectionsKt.sortedWith(list, new CellIdComparator());
        Iterable channelComparator = CollectionsKt.sortedWith(descendingSignalComparator, new ChannelComparator());
        Iterable descendingSignalComparator2 = CollectionsKt.sortedWith(channelComparator, new DescendingSignalComparator());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(descendingSignalComparator2, 10));
        for (SecondaryCell secondaryCell : (Iterable<SecondaryCell>) descendingSignalComparator2) {
            arrayList.add(new CellItem(secondaryCell, getConnectionType(secondaryCell)));
        }
        list2.addAll(arrayList);
        Logger.Log.info("Updating cells: " + list.size(), new Object[0]);
        notifyDataSetChanged();
    }
}
