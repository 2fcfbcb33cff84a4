/*
 * Holds one cell-and-location record as a mutable object that implements the LocationCellStat read
 * interface. bind copies all seven values from another LocationCellStat and passes its date to
 * init, and the setLocal… setters change one field at a time. The interface getters return the
 * same fields, and getEventId reports the id kept by BaseEntity rather than a field of this class.
 * Every field except the cell starts as an unknown constant; the cell starts as null.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCellStatsEntity extends BaseEntity<LocationCellStat> implements LocationCellStat {
    
    /**
     * String constants for the stored values; this class never reads them, and the private
     * constructor makes INSTANCE the only instance.
     */
    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String LOCATION = "location";
        public static final String CELL = "cell";
        public static final String SCREEN_STATUS = "screen";
        public static final String MOBILITY_STATUS = "mobility";
        public static final String CALL_STATUS = "call";
        public static final String SERVICE_STATE = "service_state";
        public static final String SIM_CONNECTION = "sim_connection";
        private Field() {
            
            super();
        }
    }
    
    private LocationStat localLocation = LocationStat.Unknown.INSTANCE;
    /**
     * Has no unknown fallback: getCellDataStat and getLocalCell return null until bind or
     * setLocalCell assigns a cell. The generic arguments fix the identity and signal parts to
     * their base interfaces.
     */
    private CellStat<CellIdentityStat, CellSignalStat> localCell;
    private ScreenStat localScreen = ScreenStat.Unknown;
    private MobilityStat localMobility = MobilityStat.UNKNOWN;
    private CallStatusStat localCallStatus = CallStatusStat.Unknown;
    private ServiceStateStat localServiceState = ServiceStateStat.Unknown.INSTANCE;
    private SimConnectionStat localSimConnection = SimConnectionStat.Unknown.INSTANCE;
    
    public LocationCellStatsEntity() {
        
        super();
    }
    
    @Override
    public LocationStat getLocationStat() {
        return localLocation;
    }
    
    /**
     * Not a stored field of its own. It returns whatever getId from BaseEntity gives, so the event
     * id and the entity id always match.
     */
    @Override
    public Integer getEventId() {
        return getId();
    }
    
    @Override
    public CellStat<CellIdentityStat, CellSignalStat> getCellDataStat() {
        return localCell;
    }
    
    @Override
    public ScreenStat getScreenStat() {
        return localScreen;
    }
    
    @Override
    public MobilityStat getMobility() {
        return localMobility;
    }
    
    /**
     * getCallStat and getLocalCallStatus read the same field, so a value set through the setter
     * shows up in the interface view.
     */
    @Override
    public CallStatusStat getCallStat() {
        return localCallStatus;
    }
    
    public final CallStatusStat getLocalCallStatus() {
        return localCallStatus;
    }
    
    public final void setLocalCallStatus(final CallStatusStat localCallStatus) {
        Intrinsics.checkNotNullParameter(localCallStatus, "<set-?>");
        this.localCallStatus = localCallStatus;
    }
    
    /**
     * Throws before any assignment if data is null. init receives the date before the fields are
     * copied. All seven fields are then overwritten, including service state and SIM connection,
     * and the copied values are stored with no null checks.
     */
    @Override
    public void bind(LocationCellStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        init(data.getDate());
        this.localLocation = data.getLocationStat();
        this.localCell = data.getCellDataStat();
        this.localScreen = data.getScreenStat();
        this.localMobility = data.getMobility();
        this.localCallStatus = data.getCallStat();
        this.localServiceState = data.getServiceState();
        this.localSimConnection = data.getSimConnectionStat();
    }
    
    public final CellStat<CellIdentityStat, CellSignalStat> getLocalCell() {
        return localCell;
    }
    
    /**
     * The only setter here that accepts null without a check, which matches the cell field
     * starting as null.
     */
    public final void setLocalCell(final CellStat<CellIdentityStat, CellSignalStat> localCell) {
        this.localCell = localCell;
    }
    
    public final LocationStat getLocalLocation() {
        return localLocation;
    }
    
    /**
     * Throws on null, so location stays non-null when set this way. The screen, mobility, call,
     * service-state and SIM setters use the same check.
     */
    public final void setLocalLocation(final LocationStat localLocation) {
        Intrinsics.checkNotNullParameter(localLocation, "<set-?>");
        this.localLocation = localLocation;
    }
    
    public final ScreenStat getLocalScreen() {
        return localScreen;
    }
    
    public final void setLocalScreen(final ScreenStat localScreen) {
        Intrinsics.checkNotNullParameter(localScreen, "<set-?>");
        this.localScreen = localScreen;
    }
    
    public final MobilityStat getLocalMobility() {
        return localMobility;
    }
    
    public final void setLocalMobility(final MobilityStat localMobility) {
        Intrinsics.checkNotNullParameter(localMobility, "<set-?>");
        this.localMobility = localMobility;
    }
    
    /**
     * getServiceState and getLocalServiceState return the same field, as do the two SIM connection
     * getters below.
     */
    @Override
    public ServiceStateStat getServiceState() {
        return localServiceState;
    }
    
    @Override
    public SimConnectionStat getSimConnectionStat() {
        return localSimConnection;
    }
    
    public final ServiceStateStat getLocalServiceState() {
        return localServiceState;
    }
    
    public final void setLocalServiceState(final ServiceStateStat localServiceState) {
        Intrinsics.checkNotNullParameter(localServiceState, "<set-?>");
        this.localServiceState = localServiceState;
    }
    
    public final SimConnectionStat getLocalSimConnection() {
        return localSimConnection;
    }
    
    public final void setLocalSimConnection(final SimConnectionStat localSimConnection) {
        Intrinsics.checkNotNullParameter(localSimConnection, "<set-?>");
        this.localSimConnection = localSimConnection;
    }
}
