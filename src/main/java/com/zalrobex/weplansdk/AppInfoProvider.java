/*
 * Wraps another AppInfo4 and passes its category and uid straight through. The app name and
 * package name are computed on first access and then cached by Kotlin lazy delegates. For the
 * SYSTEM_SHELL and SYSTEM_RESERVED categories those two values are replaced by fixed strings, and
 * any other category reads them from the wrapped object. The nested loader classes reach the
 * wrapped object through the static accessor at the bottom of the class.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.weplansdk.AppInfo4.AppCategory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppInfoProvider implements AppInfo4 {
    private final Lazy appName$delegate;
    private final Lazy packageName$delegate;

    /**
     * Wrapped source of every value; category and uid are read from it on each call, the names
     * only once.
     */
    private final AppInfo4 appMarketShare;

    public AppInfoProvider(AppInfo4 appInfo) {
        Intrinsics.checkNotNullParameter(appInfo, "appMarketShare");
        this.appMarketShare = appInfo;

        // System categories get a fixed display name instead of the wrapped one
        final class AppNameLoader extends Lambda<String> implements Function0<String> {
            AppNameLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                // The category is read when the name is first requested, so a later change in the
                // wrapped object's category does not alter the cached name; for example,
                // SYSTEM_SHELL at first access yields "System Shell" from then on.
                AppCategory category = AppInfoProvider.access$getAppMarketShare$p(AppInfoProvider.this).getCategory();
                String name;
                switch (category) {
                    case SYSTEM_SHELL:
                        name = "System Shell";
                        break;
                    case SYSTEM_RESERVED:
                        name = "System Reserved";
                        break;
                    default:
                        name = AppInfoProvider.access$getAppMarketShare$p(AppInfoProvider.this).getAppName();
                        break;
                }
                return name;
            }
        }
        // Kotlin lazy defaults to synchronized initialization, so the loader runs at most once
        // even with concurrent callers.
        this.appName$delegate = LazyKt.lazy(new AppNameLoader());

        // System categories get a fixed package name instead of the wrapped one
        final class PackageNameLoader extends Lambda<String> implements Function0<String> {
            PackageNameLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                AppCategory category = AppInfoProvider.access$getAppMarketShare$p(AppInfoProvider.this).getCategory();
                String packageName;
                switch (category) {
                    case SYSTEM_SHELL:
                        packageName = "system.shell";
                        break;
                    case SYSTEM_RESERVED:
                        packageName = "system.reserved";
                        break;
                    default:
                        packageName = AppInfoProvider.access$getAppMarketShare$p(AppInfoProvider.this).getPackageName();
                        break;
                }
                return packageName;
            }
        }
        this.packageName$delegate = LazyKt.lazy(new PackageNameLoader());
    }

    @Override
    public AppCategory getCategory() {
        return this.appMarketShare.getCategory();
    }

    @Override
    public int compare(AppInfo4 appInfoDto, AppInfo4 appInfoDto2) {
        Intrinsics.checkNotNullParameter(appInfoDto, "lhs");
        Intrinsics.checkNotNullParameter(appInfoDto2, "rhs");
        // Both sides must be non-null; the ordering is delegated to compareByName, with this
        // instance passed along.
        return AppInfo4.Comparator2.compareByName(this, appInfoDto, appInfoDto2);
    }

    @Override
    public int getUid() {
        return this.appMarketShare.getUid();
    }

    private final String readAppName() {
        // The first call runs AppNameLoader; later calls return the stored string.
        return (String) this.appName$delegate.getValue();
    }

    private final String readPackageName() {
        return (String) this.packageName$delegate.getValue();
    }

    @Override
    public String getAppName() {
        return readAppName();
    }

    @Override
    public String getPackageName() {
        return readPackageName();
    }

    /**
     * Static bridge that lets the local loader classes read the private wrapped field.
     */
    public static final AppInfo4 access$getAppMarketShare$p(AppInfoProvider $this) {
        return $this.appMarketShare;
    }
}
