/*
 * Lists apps that hold the kill-apps permission but are not currently active. get first asks a
 * permission callback and returns an empty list when the answer is false. Otherwise it collects
 * the uids of enabled active apps and takes user and preinstalled apps from the grouping provider.
 * It keeps only those apps whose permissions include KILL_APPS, then drops any app whose uid is
 * among the active uids.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;
import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KillableAppsProvider<ACTIVE_APP extends AppInfo> implements AppInfoListProvider {
    private final CellGroupingProvider marketShare;
    private final AppsSource<ACTIVE_APP> activeAppDataSource;
    private final PermissionsDataSource permissionsDataSource;
    /**
     * Checked at the start of every get call; a false result skips all data-source calls.
     */
    private final Function0<Boolean> hasPermission;

    public KillableAppsProvider(final CellGroupingProvider prmCellGroupingProvider,
                                final AppsSource<? extends ACTIVE_APP> prmAppsSource,
                                final PermissionsDataSource prmPermissionDataSource,
                                final Function0<Boolean> prmOnHasPermission) {
        Intrinsics.checkNotNullParameter(prmCellGroupingProvider, "marketShare");
        Intrinsics.checkNotNullParameter(prmAppsSource, "activeAppDataSource");
        Intrinsics.checkNotNullParameter(prmPermissionDataSource, "permissionsDataSource");
        Intrinsics.checkNotNullParameter(prmOnHasPermission, "hasPermission");
        this.marketShare = prmCellGroupingProvider;
        this.activeAppDataSource = (AppsSource)prmAppsSource;
        this.permissionsDataSource = prmPermissionDataSource;
        this.hasPermission = prmOnHasPermission;
    }

    /**
     * Fetches the permission strings for the app's package name and tests whether they contain the
     * permission's string value.
     */
    private final boolean isPermissionGranted(AppInfo4 app, SdkPermission sdkPermission) {
        PermissionsDataSource dataSource = this.permissionsDataSource;
        Collection permissions = dataSource.getPermissions(app.getPackageName());
        return permissions.contains(sdkPermission.getValue());
    }

    @Override
    public List<AppInfo4> get() {
        if ((Boolean)this.hasPermission.invoke()) {
            Logger.Log.info("Active App List:");
            // keep only enabled apps
            Iterable collection = this.activeAppDataSource.get();
            // The first pass keeps only apps that report isEnabled, in source order.
            Collection destination = (Collection)(new ArrayList());
            for (Object element : collection) {
                AppInfo it = (AppInfo)element;
                if (it.isEnabled()) {
                    destination.add(element);
                }
            }

            // uids of the active apps
            collection = (List)destination;
            // Reuses destination to hold the uids of the enabled apps, logging each app's name;
            // the list is sized to the filtered count.
            destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10)));
            for (Object item : collection) {
                AppInfo it = (AppInfo)item;

                Logger.Log.info("Active App: " + it.getName());
                destination.add(it.getUid());
            }

            // Only the USER and PREINSTALLED categories are requested, and every item returned
            // must be an AppInfo4 or the casts below fail.
            Iterable apps = this.marketShare.selectCells(CollectionsKt.listOf(new AppInfo4.AppCategory[]{AppInfo4.AppCategory.USER, AppInfo4.AppCategory.PREINSTALLED}));

            Collection destination2 = (Collection)(new ArrayList());
            for (Object element : apps) {
                AppInfo4 it = (AppInfo4)element;
                // Apps whose permission list lacks KILL_APPS are dropped at this step.
                if (this.isPermissionGranted(it, SdkPermission.KILL_APPS.INSTANCE)) {
                    destination2.add(element);
                }
            }

            Iterable permittedApps = (List)destination2;

            destination2 = (Collection)(new ArrayList());
            for (Object item : permittedApps) {
                AppInfo4 it = (AppInfo4)item;
                // Each contains check scans the whole uid list. For example, candidates with uids
                // 10010 and 10020, checked against active uid 10010, leave only the app with uid
                // 10020.
                if (!destination.contains(it.getUid())) {
                    destination2.add(item);
                }
            }
            return (List)destination2;
        } else {
            // Returns the shared immutable empty list, so callers must not add to the result in
            // this branch.
            List<AppInfo4> emptyList = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(emptyList, "Collections.emptyList()");
            return emptyList;
        }
    }
}
