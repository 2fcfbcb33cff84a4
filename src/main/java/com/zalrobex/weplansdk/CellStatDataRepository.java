package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.repository.sdk.cell.CellStatRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CellStatDataRepository implements CellStatRepository {

    private final CurrentProvider cellDataSource;

    /**
     * The context is not kept. Only the default constructor uses it, to build a CellInfoReader.
     */
    public CellStatDataRepository(Context context, CurrentProvider cellDataSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cellDataSource, "cellDataSource");
        this.cellDataSource = cellDataSource;
    }

    // Default-argument constructor: bit 2 of the mask selects the default cell reader
    public CellStatDataRepository(Context context, CurrentProvider cellDataSource, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (CurrentProvider) (new CellInfoReader(context)) : cellDataSource);
    }

    @Override
    public List<CellStat<CellIdentityStat, CellSignalStat>> getCurrent(Integer period) throws InterruptedException {
        Iterable cells = cellDataSource.getCurrentBlocking(period);
        // collectionSizeOrDefault presizes the list to the collection size, or to 10 when the
        // source is not a Collection.
        List<CellStat<CellIdentityStat, CellSignalStat>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cells, 10));

        for (Cell<CellIdentityWrapper, SignalInfo> cell : (Iterable<Cell<CellIdentityWrapper, SignalInfo>>) cells) {
            CellStat.Companion companion = CellStat.Companion;
            CellIdentityStat identityStat = CellStatKt.getIdentityStat(cell.getCellIdentity2());
            SignalInfo signalStrength = cell.getSignalStrength();
            destination.add(companion.get(identityStat, signalStrength != null ? CellStatKt.toSignalStat(signalStrength) : null));
        }

        return destination;
    }

    @Override
    public void getCurrent(Integer period, final Function1<? super List<? extends CellStat<? extends CellIdentityStat, ? extends CellSignalStat>>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        CurrentProvider.BlockingHelper.getCurrent$default(cellDataSource, period, new Function1<List<? extends Cell<CellIdentityWrapper, SignalInfo>>, Unit>() {
            public final void deliverCells(List<? extends Cell<CellIdentityWrapper, SignalInfo>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List<CellStat<CellIdentityStat, CellSignalStat>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));

                for (Cell<CellIdentityWrapper, SignalInfo> cell : it) {
                    CellStat.Companion companion = CellStat.Companion;
                    CellIdentityStat identityStat = CellStatKt.getIdentityStat(cell.getCellIdentity2());
                    SignalInfo signalStrength = cell.getSignalStrength();
                    destination.add(companion.get(identityStat, signalStrength != null ? CellStatKt.toSignalStat(signalStrength) : null));
                }

                // The callback runs once per delivery, with a list the same length as the cells
                // received.
                callback.invoke(destination);
            }

            @Override
            public Unit invoke(List<? extends Cell<CellIdentityWrapper, SignalInfo>> cells) {
                this.deliverCells(cells);
                return Unit.INSTANCE;
            }
        }, period == null ? 1 : 0, null);
    }
}
