/*
 * Holds one indoor status snapshot as a mutable object that implements the IndoorStat read
 * interface and also has its own getters and setters. Data comes in through bind, which copies
 * every value from another IndoorStat and passes its date to init, or one field at a time through
 * the setLocal… setters. The interface getters then return those same fields. Before any data
 * arrives, each enum-typed field reads as an unknown constant, both availability flags read false
 * and the location reads null.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.RingerModeStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;

import kotlin.jvm.internal.Intrinsics;

public final class IndoorStatEntity extends BaseEntity<IndoorStat> implements IndoorStat {
    
    /**
     * String constants, one per stored value; this class never reads them. The private constructor
     * makes INSTANCE the only Field object.
     */
    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String CONNECTION = "connection";
        public static final String COVERAGE = "coverage";
        public static final String LOCATION = "location";
        public static final String SCREEN_STATUS = "screen";
        public static final String MOBILITY_STATUS = "mobility";
        public static final String RINGER_MODE = "ringer_mode";
        public static final String WIFI_AVAILABLE = "wifi_available";
        public static final String CELL_AVAILABLE = "cell_available";
        
        private Field() {
            
            super();
        }
    }
    
    private ConnectionStat localConnection = ConnectionStat.UNKNOWN;
    private CoverageStat localCoverage = CoverageStat.COVERAGE_UNKNOWN;
    private ScreenStat localScreenStat = ScreenStat.Unknown;
    private MobilityStat localMobility = MobilityStat.UNKNOWN;
    /**
     * Has no default, so it stays null until bind or setLocalLocation sets it. getLocationStat and
     * getLocalLocation both pass that null on to callers.
     */
    private LocationStat localLocation;
    /**
     * Both availability flags start as false, the Java default for an unset boolean, until bind or
     * their setters change them.
     */
    private boolean localWifiAvailable;
    private boolean localCellAvailable;
    private RingerModeStat localRingerMode = RingerModeStat.Unknown;
    
    public IndoorStatEntity() {
        
        super();
    }
    
    @Override
    public ConnectionStat getConnection() {
        return localConnection;
    }
    
    @Override
    public CoverageStat getCoverage() {
        return localCoverage;
    }
    
    @Override
    public ScreenStat getScreenStat() {
        return localScreenStat;
    }
    
    @Override
    public MobilityStat getMobility() {
        return localMobility;
    }
    
    @Override
    public LocationStat getLocationStat() {
        return localLocation;
    }
    
    /**
     * isWifiDataAvailable and getLocalWifiAvailable read the same field, so the interface view and
     * the setter view never differ; the cell flag works the same way.
     */
    @Override
    public boolean isWifiDataAvailable() {
        return localWifiAvailable;
    }
    
    @Override
    public boolean isCellDataAvailable() {
        return localCellAvailable;
    }
    
    @Override
    public RingerModeStat getRingerModeStat() {
        return localRingerMode;
    }
    
    /**
     * Checks data for null first and throws before any field changes. The date goes to init before
     * the other values are copied. All eight fields are then overwritten, so no value from an
     * earlier bind or setter survives.
     */
    @Override
    public void bind(IndoorStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        init(data.getDate());
        // The copied values are stored without null checks, unlike in the setters, so a null
        // returned by data ends up in the field as is.
        this.localConnection = data.getConnection();
        this.localCoverage = data.getCoverage();
        this.localScreenStat = data.getScreenStat();
        this.localMobility = data.getMobility();
        this.localLocation = data.getLocationStat();
        this.localWifiAvailable = data.isWifiDataAvailable();
        this.localCellAvailable = data.isCellDataAvailable();
        this.localRingerMode = data.getRingerModeStat();
    }
    
    public final LocationStat getLocalLocation() {
        return localLocation;
    }
    
    /**
     * Unlike the other object setters in this class, this one accepts null with no check, which
     * matches the field starting as null.
     */
    public final void setLocalLocation(final LocationStat localLocation) {
        this.localLocation = localLocation;
    }
    
    public final ConnectionStat getLocalConnection() {
        return localConnection;
    }
    
    /**
     * Rejects null with a check that throws, so the connection field never becomes null through
     * this path. The coverage, screen, mobility and ringer-mode setters use the same check.
     */
    public final void setLocalConnection(final ConnectionStat localConnection) {
        Intrinsics.checkNotNullParameter(localConnection, "<set-?>");
        this.localConnection = localConnection;
    }
    
    public final CoverageStat getLocalCoverage() {
        return localCoverage;
    }
    
    public final void setLocalCoverage(final CoverageStat localCoverage) {
        Intrinsics.checkNotNullParameter(localCoverage, "<set-?>");
        this.localCoverage = localCoverage;
    }
    
    public final ScreenStat getLocalScreenStat() {
        return localScreenStat;
    }
    
    public final void setLocalScreenStat(final ScreenStat localScreenStat) {
        Intrinsics.checkNotNullParameter(localScreenStat, "<set-?>");
        this.localScreenStat = localScreenStat;
    }
    
    public final MobilityStat getLocalMobility() {
        return localMobility;
    }
    
    public final void setLocalMobility(final MobilityStat localMobility) {
        Intrinsics.checkNotNullParameter(localMobility, "<set-?>");
        this.localMobility = localMobility;
    }
    
    public final boolean getLocalWifiAvailable() {
        return localWifiAvailable;
    }
    
    public final void setLocalWifiAvailable(final boolean localWifiAvailable) {
        this.localWifiAvailable = localWifiAvailable;
    }
    
    public final boolean getLocalCellAvailable() {
        return localCellAvailable;
    }
    
    public final void setLocalCellAvailable(final boolean localCellAvailable) {
        this.localCellAvailable = localCellAvailable;
    }
    
    public final RingerModeStat getLocalRingerMode() {
        return localRingerMode;
    }
    
    public final void setLocalRingerMode(final RingerModeStat localRingerMode) {
        Intrinsics.checkNotNullParameter(localRingerMode, "<set-?>");
        this.localRingerMode = localRingerMode;
    }
}
