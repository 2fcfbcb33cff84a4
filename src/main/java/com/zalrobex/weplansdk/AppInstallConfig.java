/*
 * Describes how app install and removal events are collected: a period, the app categories and
 * package change types to watch, and whether collection is on. The Companion turns JSON into a
 * config through a serializer that is built on first use. DefaultConfig supplies fixed values for
 * when there is no JSON.
 */
package com.zalrobex.weplansdk;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public interface AppInstallConfig {

    Companion COMPANION = Companion.INSTANCE;

    int getPeriod();
    List<AppInfo4.AppCategory> getAppTypes();
    List<PackageChangeType> getEventTypes();
    boolean isCollecting();

    final class Companion {
        static final Companion INSTANCE = new Companion();
        /**
         * Kotlin's default lazy builds the serializer once, on the first fromName call, using
         * AppInstallConfigSerializerProvider, and then reuses it.
         */
        private static final Lazy<Serializer<AppInstallConfig>> provider = LazyKt.lazy(AppInstallConfigSerializerProvider.INSTANCE);

        private Companion() {
        }

        private Serializer<AppInstallConfig> getProvider() {
            return provider.getValue();
        }

        public final AppInstallConfig fromName(String json) {
            // A null string yields null rather than a config, so callers that need a value must
            // fall back themselves, for example to DefaultConfig.
            return json != null ? getProvider().fromJson(json) : null;
        }
    }

    final class DefaultConfig implements AppInstallConfig {
        public static final DefaultConfig INSTANCE = new DefaultConfig();

        private DefaultConfig() {
        }

        @Override
        public int getPeriod() {
            return 30;
        }

        @Override
        public List<AppInfo4.AppCategory> getAppTypes() {
            return CollectionsKt.listOf(AppInfo4.AppCategory.USER, AppInfo4.AppCategory.PREINSTALLED);
        }

        @Override
        public List<PackageChangeType> getEventTypes() {
            return CollectionsKt.listOf(PackageChangeType.Install, PackageChangeType.Remove);
        }

        @Override
        public boolean isCollecting() {
            return false;
        }
    }

}
