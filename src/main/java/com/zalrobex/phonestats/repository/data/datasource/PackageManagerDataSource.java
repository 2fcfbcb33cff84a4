/*
 * Lists the apps installed on the device as FreeApp values. get() asks the PackageManager for all
 * installed applications, resolves each one's display label right away and wraps the pair in a
 * private FreeApplicationInfo. Only the PackageManager taken from the Context is kept, so an
 * instance holds no Context reference.
 */
package com.zalrobex.phonestats.repository.data.datasource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalrobex.phonestats.domain.data.internet.FreeApp;

import java.util.ArrayList;
import java.util.List;

public final class PackageManagerDataSource implements AllDataDataSource<FreeApp> {

    private final PackageManager packageManager;

    public PackageManagerDataSource(final Context context) {
        super();
        final PackageManager packageManager = context.getPackageManager();
        this.packageManager = packageManager;
    }

    /**
     * The label comes back as a CharSequence and is turned into a String. It is resolved once per
     * app inside get(), so the cost of get() grows with the number of installed apps.
     */
    private String getApplicationName(final ApplicationInfo ai) {
        return packageManager.getApplicationLabel(ai).toString();
    }

    @Override
    public List<FreeApp> get() {

        final List<ApplicationInfo> installedApplications = packageManager
                .getInstalledApplications(PackageManager.GET_META_DATA);

        // Sized to the installed count so the loop never grows the list; an empty install list
        // gives an empty result, not null.
        final ArrayList<FreeApp> arrayList = new ArrayList<>(installedApplications.size());

        for (final ApplicationInfo item : installedApplications) {

            final String applicationName = getApplicationName(item);

            arrayList.add(new FreeApplicationInfo(item, applicationName));
        }

        return arrayList;
    }

    /**
     * Package name and uid are read from the wrapped ApplicationInfo on each call, while the name
     * is the label captured when get() ran.
     */
    private static final class FreeApplicationInfo implements FreeApp {
        private final ApplicationInfo app;

        private final String appName;

        public FreeApplicationInfo(ApplicationInfo app, String appName) {
            super();
            this.app = app;
            this.appName = appName;
        }

        @Override
        public String getAppName() {
            return appName;
        }

        @Override
        public String getPackageName() {
            String packageName = app.packageName;
            return packageName;
        }

        @Override
        public int getUid() {
            return app.uid;
        }
    }
}
