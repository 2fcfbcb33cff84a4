/*
 * Holds one per-app traffic and usage record and exposes it as AppData. Each counter has a plain
 * getter and setter, plus an interface getter under a different name that reads the same field;
 * for example, appMobileIn3g backs both getAppMobileIn3g and get3gMobileBytesIn. Traffic is split
 * by network kind (mobile, roaming, wifi), by generation for mobile and roaming (2G, 3G, 4G) and
 * by direction, which gives fourteen long counters. Totals and has-consumption checks are not
 * summed here; they come from AppData's default methods invoked on this instance.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppDataEntity implements AppData {

    public static final Companion Companion = new Companion(null);
    /**
     * Each key pairs with a field, though some differ from the field name: DATE is "timestamp" for
     * appDate, TIME_USAGE is "time_usage" for appTimeUsage, and HAS_USAGE_STATS is "usage_stats"
     * for appHasUsageStats.
     */
    public static final String TABLE_NAME = "app_data";
    public static final String ID = "_id";
    public static final String UID = "uid";
    public static final String APP_NAME = "app_name";
    public static final String PACKAGA_NAME = "package_name";
    public static final String DATE = "timestamp";
    public static final String LAUNCHES = "launches";
    public static final String MOBILE_IN_2G = "mobile_in_2g";
    public static final String MOBILE_OUT_2G = "mobile_out_2g";
    public static final String MOBILE_IN_3G = "mobile_in_3g";
    public static final String MOBILE_OUT_3G = "mobile_out_3g";
    public static final String MOBILE_IN_4G = "mobile_in_4g";
    public static final String MOBILE_OUT_4G = "mobile_out_4g";
    public static final String ROAMING_IN_2G = "roaming_in_2g";
    public static final String ROAMING_OUT_2G = "roaming_out_2g";
    public static final String ROAMING_IN_3G = "roaming_in_3g";
    public static final String ROAMING_OUT_3G = "roaming_out_3g";
    public static final String ROAMING_IN_4G = "roaming_in_4g";
    public static final String ROAMING_OUT_4G = "roaming_out_4g";
    public static final String WIFI_IN = "wifi_in";
    public static final String WIFI_OUT = "wifi_out";
    public static final String TIME_USAGE = "time_usage";
    public static final String HAS_USAGE_STATS = "usage_stats";
    /**
     * id identifies the record itself. appUid is a separate value returned by getUid, and nothing
     * here stops two records from sharing a uid while differing in id.
     */
    private int id;
    private int appUid;
    /**
     * The string and date fields start non-null (empty strings and a WeplanDate built from 0L),
     * and their setters reject null, so getAppName, getPackageName and getDate never return null.
     */
    private String applicationName = "";
    private String appPackageName = "";
    private WeplanDate appDate = new WeplanDate(0L);
    private int appLaunches;
    /**
     * Home mobile byte counters, one per generation and direction. They are plain longs with no
     * range check, so each setter stores whatever value it is given, negative values included.
     */
    private long appMobileIn2g;
    private long appMobileOut2g;
    private long appMobileIn3g;
    private long appMobileOut3g;
    private long appMobileIn4g;
    private long appMobileOut4g;
    /**
     * The same six-way split for roaming traffic, kept apart from the home mobile counters.
     */
    private long appRoamingIn2g;
    private long appRoamingOut2g;
    private long appRoamingIn3g;
    private long appRoamingOut3g;
    private long appRoamingIn4g;
    private long appRoamingOut4g;
    /**
     * Wifi has no generation split, only one counter per direction.
     */
    private long appWifiIn;
    private long appWifiOut;
    private long appTimeUsage;
    /**
     * Returned by hasUsageStats; it stays false unless setAppHasUsageStats(true) is called.
     */
    private boolean appHasUsageStats;
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final int getAppUid() {
        return appUid;
    }
    
    public final void setAppUid(int appUid) {
        this.appUid = appUid;
    }
    
    public final String getApplicationName() {
        return applicationName;
    }
    
    public final void setApplicationName(String applicationName) {
        // Throws on null before assigning, which keeps the non-null default in place.
        Intrinsics.checkParameterIsNotNull(applicationName, "<set-?>");
        this.applicationName = applicationName;
    }
    
    public final String getAppPackageName() {
        return appPackageName;
    }
    
    public final void setAppPackageName(String appPackageName) {
        Intrinsics.checkParameterIsNotNull(appPackageName, "<set-?>");
        this.appPackageName = appPackageName;
    }
    
    public final WeplanDate getAppDate() {
        return appDate;
    }
    
    public final void setAppDate(WeplanDate appDate) {
        Intrinsics.checkParameterIsNotNull(appDate, "<set-?>");
        this.appDate = appDate;
    }
    
    public final int getAppLaunches() {
        return appLaunches;
    }
    
    /**
     * appLaunches is an int while the traffic counters are long, so a launch count above
     * Integer.MAX_VALUE cannot be stored.
     */
    public final void setAppLaunches(int appLaunches) {
        this.appLaunches = appLaunches;
    }
    
    public final long getAppMobileIn2g() {
        return appMobileIn2g;
    }
    
    /**
     * Each setter overwrites rather than adds, so any accumulation is up to the caller: setting
     * 100 and then 50 leaves 50.
     */
    public final void setAppMobileIn2g(long appMobileIn2g) {
        this.appMobileIn2g = appMobileIn2g;
    }
    
    public final long getAppMobileOut2g() {
        return appMobileOut2g;
    }
    
    public final void setAppMobileOut2g(long appMobileOut2g) {
        this.appMobileOut2g = appMobileOut2g;
    }
    
    public final long getAppMobileIn3g() {
        return appMobileIn3g;
    }
    
    public final void setAppMobileIn3g(long appMobileIn3g) {
        this.appMobileIn3g = appMobileIn3g;
    }
    
    public final long getAppMobileOut3g() {
        return appMobileOut3g;
    }
    
    public final void setAppMobileOut3g(long appMobileOut3g) {
        this.appMobileOut3g = appMobileOut3g;
    }
    
    public final long getAppMobileIn4g() {
        return appMobileIn4g;
    }
    
    public final void setAppMobileIn4g(long appMobileIn4g) {
        this.appMobileIn4g = appMobileIn4g;
    }
    
    public final long getAppMobileOut4g() {
        return appMobileOut4g;
    }
    
    public final void setAppMobileOut4g(long appMobileOut4g) {
        this.appMobileOut4g = appMobileOut4g;
    }
    
    public final long getAppRoamingIn2g() {
        return appRoamingIn2g;
    }
    
    public final void setAppRoamingIn2g(long appRoamingIn2g) {
        this.appRoamingIn2g = appRoamingIn2g;
    }
    
    public final long getAppRoamingOut2g() {
        return appRoamingOut2g;
    }
    
    public final void setAppRoamingOut2g(long appRoamingOut2g) {
        this.appRoamingOut2g = appRoamingOut2g;
    }
    
    public final long getAppRoamingIn3g() {
        return appRoamingIn3g;
    }
    
    public final void setAppRoamingIn3g(long appRoamingIn3g) {
        this.appRoamingIn3g = appRoamingIn3g;
    }
    
    public final long getAppRoamingOut3g() {
        return appRoamingOut3g;
    }
    
    public final void setAppRoamingOut3g(long appRoamingOut3g) {
        this.appRoamingOut3g = appRoamingOut3g;
    }
    
    public final long getAppRoamingIn4g() {
        return appRoamingIn4g;
    }
    
    public final void setAppRoamingIn4g(long appRoamingIn4g) {
        this.appRoamingIn4g = appRoamingIn4g;
    }
    
    public final long getAppRoamingOut4g() {
        return appRoamingOut4g;
    }
    
    public final void setAppRoamingOut4g(long appRoamingOut4g) {
        this.appRoamingOut4g = appRoamingOut4g;
    }
    
    public final long getAppWifiIn() {
        return appWifiIn;
    }
    
    public final void setAppWifiIn(long appWifiIn) {
        this.appWifiIn = appWifiIn;
    }
    
    public final long getAppWifiOut() {
        return appWifiOut;
    }
    
    public final void setAppWifiOut(long appWifiOut) {
        this.appWifiOut = appWifiOut;
    }
    
    public final long getAppTimeUsage() {
        return appTimeUsage;
    }
    
    public final void setAppTimeUsage(long appTimeUsage) {
        this.appTimeUsage = appTimeUsage;
    }
    
    public final boolean getAppHasUsageStats() {
        return appHasUsageStats;
    }
    
    public final void setAppHasUsageStats(boolean appHasUsageStats) {
        this.appHasUsageStats = appHasUsageStats;
    }
    
    /**
     * Interface getters start here. Each returns its field as-is, with no conversion, so edits
     * made through the plain setters show up at once.
     */
    @Override
    public int getUid() {
        return this.appUid;
    }
    
    @Override
    public String getAppName() {
        return this.applicationName;
    }
    
    @Override
    public String getPackageName() {
        return this.appPackageName;
    }
    
    @Override
    public WeplanDate getDate() {
        return this.appDate;
    }
    
    @Override
    public int getLaunches() {
        return this.appLaunches;
    }
    
    /**
     * Interface names put the generation first (get2gMobileBytesIn), while the plain accessors put
     * it last (getAppMobileIn2g); both read appMobileIn2g.
     */
    @Override
    public long get2gMobileBytesIn() {
        return this.appMobileIn2g;
    }
    
    @Override
    public long get2gMobileBytesOut() {
        return this.appMobileOut2g;
    }
    
    @Override
    public long get3gMobileBytesIn() {
        return this.appMobileIn3g;
    }
    
    @Override
    public long get3gMobileBytesOut() {
        return this.appMobileOut3g;
    }
    
    @Override
    public long get4gMobileBytesIn() {
        return this.appMobileIn4g;
    }
    
    @Override
    public long get4gMobileBytesOut() {
        return this.appMobileOut4g;
    }
    
    @Override
    public long get2gRoamingBytesIn() {
        return this.appRoamingIn2g;
    }
    
    @Override
    public long get2gRoamingBytesOut() {
        return this.appRoamingOut2g;
    }
    
    @Override
    public long get3gRoamingBytesIn() {
        return this.appRoamingIn3g;
    }
    
    @Override
    public long get3gRoamingBytesOut() {
        return this.appRoamingOut3g;
    }
    
    @Override
    public long get4gRoamingBytesIn() {
        return this.appRoamingIn4g;
    }
    
    @Override
    public long get4gRoamingBytesOut() {
        return this.appRoamingOut4g;
    }
    
    @Override
    public long getWifiBytesIn() {
        return this.appWifiIn;
    }
    
    @Override
    public long getWifiBytesOut() {
        return this.appWifiOut;
    }
    
    /**
     * Returns appTimeUsage unchanged; the setter does no unit conversion, so whatever unit the
     * caller stored is what comes back.
     */
    @Override
    public long getTimeUsageInMillis() {
        return this.appTimeUsage;
    }
    
    @Override
    public boolean hasUsageStats() {
        return this.appHasUsageStats;
    }
    
    @Override
    public <T> T getIcon(Class<T> clazz) {
        // Checks clazz for null first, then defers to the AppData default, which decides what
        // comes back.
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        return AppData.super.getIcon(clazz);
    }
    
    /**
     * The four consumption figures and the four has-consumption checks below all defer to AppData
     * defaults on this instance; this class only supplies the raw counters.
     */
    @Override
    public long getMobileConsumption() {
        return AppData.super.getMobileConsumption();
    }
    
    @Override
    public long getRoamingConsumption() {
        return AppData.super.getRoamingConsumption();
    }
    
    @Override
    public long getTotalConsumption() {
        return AppData.super.getTotalConsumption();
    }
    
    @Override
    public long getWifiConsumption() {
        return AppData.super.getWifiConsumption();
    }
    
    @Override
    public boolean hasConsumption() {
        // Forwarded as-is; the rule for when a record counts as having consumption lives in
        // AppData, not here.
        return AppData.super.hasConsumption();
    }
    
    @Override
    public boolean hasMobileConsumption() {
        return AppData.super.hasMobileConsumption();
    }
    
    @Override
    public boolean hasRoamingConsumption() {
        return AppData.super.hasRoamingConsumption();
    }
    
    @Override
    public boolean hasWifiConsumption() {
        return AppData.super.hasWifiConsumption();
    }
    
    /**
     * Companion has only constructors and no state; the keys are constants on the outer class.
     */
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
