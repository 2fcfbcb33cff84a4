/*
 * Describes probe settings: ban time, count, interval, URL list, whether to save records, and a
 * random URL pick. DefaultWebProbeConfig is a singleton with fixed values. WebProbeConfigHelper
 * holds the shared random pick so that implementations can delegate to it.
 */
package com.zalrobex.weplansdk;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface WebProbeConfig {
    int getBanTimeInMinutes();

    int getCount();

    double getIntervalInSeconds();

    String getRandomUrl();

    List<String> getUrlList();

    boolean saveRecords();

    public static final class DefaultWebProbeConfig implements WebProbeConfig {
        public static final DefaultWebProbeConfig INSTANCE = new DefaultWebProbeConfig();

        private DefaultWebProbeConfig() {
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public int getBanTimeInMinutes() {
            return 30;
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public int getCount() {
            // Fixed defaults: count 4, interval 0.4 seconds, ban time 30 minutes, and records
            // saved.
            return 4;
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public double getIntervalInSeconds() {
            return 0.4d;
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public String getRandomUrl() {
            return WebProbeConfigHelper.getRandomUrl(this);
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public List<String> getUrlList() {
            // A single host without a scheme, so getRandomUrl always returns it.
            return CollectionsKt.listOf("www.google.com");
        }

        @Override // com.zalrobex.weplansdk.WebProbeConfig
        public boolean saveRecords() {
            return true;
        }
    }

    public static final class WebProbeConfigHelper {
        public static String getRandomUrl(WebProbeConfig webProbeConfig) {
            // Shuffles a new copy of the list and takes its first element; an empty list yields an
            // empty string rather than an exception. Example: with two URLs, each is returned with
            // equal chance.
            Collection collection = CollectionsKt.shuffled(webProbeConfig.getUrlList());
            return !collection.isEmpty() ? (String) CollectionsKt.take(collection, 1).get(0) : "";
        }
    }
}
