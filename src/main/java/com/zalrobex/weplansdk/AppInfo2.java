/*
 * Immutable record of one app's name, package name, uid and category. The two string getters turn
 * a null field into an empty string, so callers never see null. compare passes this instance and
 * both arguments to Comparator2.compareByName, which holds the ordering rule.
 */
package com.zalrobex.weplansdk;

public final class AppInfo2 implements AppInfo4 {

    private final String appName;
    private final String packageName;
    private final int uid;
    private final AppCategory installType;

    public AppInfo2(String appName, String packageName, int uid, AppCategory appCategory) {
        this.appName = appName;
        this.packageName = packageName;
        this.uid = uid;
        this.installType = appCategory;
    }

    @Override
    public String getAppName() {
        // For example, new AppInfo2(null, "p", 1, c).getAppName() yields an empty string instead
        // of null.
        String s = this.appName;
        return s == null? "": s;
    }

    @Override
    public String getPackageName() {
        String s = this.packageName;
        return s == null? "": s;
    }

    @Override
    public int getUid() {
        return this.uid;
    }

    @Override
    public AppCategory getCategory() {
        return this.installType;
    }

    @Override
    public int compare(AppInfo4 lhs, AppInfo4 rhs) {
        return Comparator2.compareByName(this, lhs, rhs);
    }

}
