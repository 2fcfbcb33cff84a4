/*
 * Base entity for network cell statistics, implementing NetworkCellStat over local fields. bind
 * passes the record date to the base init, then copies the cell stat and derives the cell id and
 * cell type from it, along with network, connection, location, duration, call status and hint. The
 * interface getters return these fields, and getLocalX and setLocalX expose them directly,
 * including the id and type, which have no interface getter here.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;

import kotlin.jvm.internal.Intrinsics;

public abstract class CellStatsEntity<DATA extends NetworkCellStat> extends BaseEntity<DATA> implements NetworkCellStat {
    private CallStatusStat localCallStatus = CallStatusStat.Unknown;
    /**
     * Starts as the UnknownCellStat singleton, so getCellStat returns a non-null value before
     * bind.
     */
    private CellStat<CellIdentityStat, CellSignalStat> localCell = CellStat.UnknownCellStat.INSTANCE;
    /**
     * Holds Integer.MAX_VALUE, widened to long, until bind or setLocalCellId replaces it.
     */
    private long localCellId = Integer.MAX_VALUE;
    private CellTypeStat localCellType = CellTypeStat.UNKNOWN;
    private ConnectionStat localConnection = ConnectionStat.UNKNOWN;
    private TimeDuration localDuration = TimeDuration.Companion.get(0L);
    /**
     * Hint and location are nullable: they start null, and bind copies whatever the source
     * returns, including null.
     */
    private String localHint;
    private LocationStat localLocation;
    private NetworkStat localNetwork = NetworkStat.NETWORK_TYPE_UNKNOWN;

    /**
     * String constants naming the stored values; the private constructor leaves INSTANCE as the
     * only instance.
     */
    public static final class Field {
        public static final String CALL_STATUS = "call_status";
        public static final String CELL = "cell";
        public static final String CELL_ID = "cellId";
        public static final String CELL_TYPE = "cellType";
        public static final String CONNECTION = "connection";
        public static final String DURATION = "duration";
        public static final Field INSTANCE = new Field();
        public static final String HINT = "hint";
        public static final String LOCATION = "location";
        public static final String NETWORK = "network";

        private Field() {
        }
    }

    @Override
    public void bind(DATA data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The base entity is given the record date before the cell fields are copied.
        super.init(data.getDate());
        // Cell id and type are taken from the source's cell stat, so they match localCell right
        // after bind; later setLocalCell calls do not update them.
        this.localCellId = data.getCellStat().getIdentity().getCellId();
        this.localCellType = data.getCellStat().getType();
        this.localCell = data.getCellStat();
        this.localNetwork = data.getNetworkStat();
        this.localConnection = data.getConnectionStat();
        this.localLocation = data.getLocationStat();
        // Copied as given; CellDataStatsEntity later grows it through setLocalDuration.
        this.localDuration = data.getDuration();
        this.localCallStatus = data.getCallStatus();
        this.localHint = data.getHint();
    }

    @Override
    public CallStatusStat getCallStatus() {
        return this.localCallStatus;
    }

    @Override
    public CellStat<CellIdentityStat, CellSignalStat> getCellStat() {
        return this.localCell;
    }

    @Override
    public ConnectionStat getConnectionStat() {
        return this.localConnection;
    }

    @Override
    public TimeDuration getDuration() {
        return this.localDuration;
    }

    @Override
    public String getHint() {
        // May return null, since localHint has no default and setLocalHint accepts null.
        return this.localHint;
    }

    public final CallStatusStat getLocalCallStatus() {
        return this.localCallStatus;
    }

    public final CellStat<CellIdentityStat, CellSignalStat> getLocalCell() {
        return this.localCell;
    }

    public final long getLocalCellId() {
        return this.localCellId;
    }

    public final CellTypeStat getLocalCellType() {
        return this.localCellType;
    }

    public final ConnectionStat getLocalConnection() {
        return this.localConnection;
    }

    public final TimeDuration getLocalDuration() {
        return this.localDuration;
    }

    public final String getLocalHint() {
        return this.localHint;
    }

    public final LocationStat getLocalLocation() {
        return this.localLocation;
    }

    public final NetworkStat getLocalNetwork() {
        return this.localNetwork;
    }

    @Override
    public LocationStat getLocationStat() {
        // Returns null before bind, or when the source or setLocalLocation supplied null.
        return this.localLocation;
    }

    @Override
    public NetworkStat getNetworkStat() {
        return this.localNetwork;
    }

    public final void setLocalCallStatus(CallStatusStat localCallStatus) {
        Intrinsics.checkNotNullParameter(localCallStatus, "<set-?>");
        this.localCallStatus = localCallStatus;
    }

    /**
     * Only the cell object changes; id and type must be set separately to keep them consistent
     * with it.
     */
    public final void setLocalCell(CellStat<CellIdentityStat, CellSignalStat> localCell) {
        Intrinsics.checkNotNullParameter(localCell, "<set-?>");
        this.localCell = localCell;
    }

    public final void setLocalCellId(long localCellId) {
        this.localCellId = localCellId;
    }

    public final void setLocalCellType(CellTypeStat localCellType) {
        Intrinsics.checkNotNullParameter(localCellType, "<set-?>");
        this.localCellType = localCellType;
    }

    public final void setLocalConnection(ConnectionStat localConnection) {
        Intrinsics.checkNotNullParameter(localConnection, "<set-?>");
        this.localConnection = localConnection;
    }

    public final void setLocalDuration(TimeDuration localDuration) {
        Intrinsics.checkNotNullParameter(localDuration, "<set-?>");
        this.localDuration = localDuration;
    }

    /**
     * Unlike the other object setters, the hint and location setters perform no null check.
     */
    public final void setLocalHint(String localHint) {
        this.localHint = localHint;
    }

    public final void setLocalLocation(LocationStat localLocation) {
        this.localLocation = localLocation;
    }

    public final void setLocalNetwork(NetworkStat localNetwork) {
        Intrinsics.checkNotNullParameter(localNetwork, "<set-?>");
        this.localNetwork = localNetwork;
    }
}
