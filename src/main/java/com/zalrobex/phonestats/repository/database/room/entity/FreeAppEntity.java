/*
 * Holds one app entry as a name, a package and a uid, exposes it as FreeApp, and keeps an id that
 * FreeApp does not expose. The plain accessors and the FreeApp getters read the same fields: name
 * backs getAppName, appPackage backs getPackageName, and appUid backs getUid. Both string fields
 * start empty and their setters reject null, so the getters never return null.
 */
package com.zalrobex.phonestats.repository.database.room.entity;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FreeAppEntity implements FreeApp {

    public static final Companion Companion = new Companion(null);
    /**
     * APP_NAME is "name" and APP_PACKAGE is "package", which are shorter than the keys
     * AppDataEntity uses for the same kind of data.
     */
    public static final String TABLE_NAME = "free_app";
    public static final String ID = "_id";
    public static final String APP_NAME = "name";
    public static final String APP_PACKAGE = "package";
    public static final String APP_UID = "uid";
    private int id;
    private String name = "";
    private String appPackage = "";
    private int appUid;
    
    public final int getId() {
        return id;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }
    
    public final String getAppPackage() {
        return appPackage;
    }
    
    public final void setAppPackage(String appPackage) {
        Intrinsics.checkParameterIsNotNull(appPackage, "<set-?>");
        this.appPackage = appPackage;
    }
    
    public final int getAppUid() {
        return appUid;
    }
    
    public final void setAppUid(int appUid) {
        this.appUid = appUid;
    }
    
    @Override
    public int getUid() {
        return this.appUid;
    }
    
    @Override
    public String getAppName() {
        return this.name;
    }
    
    @Override
    public String getPackageName() {
        return this.appPackage;
    }
    
    /**
     * Companion has only constructors and no state.
     */
    public static final class Companion {
        
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
