/*
 * Provides the IP-provider URLs, a remote database date and an SSID switch. Default returns an
 * empty URL list, a date built from 0L, and true for SSID info.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface IpProviderInfo {

    final class Default implements IpProviderInfo {
        public static final Default INSTANCE = new Default();

        private Default() {}

        @Override
        public List<String> getIpProviderUrlList() {
            return CollectionsKt.emptyList();
        }

        @Override
        public WeplanDate getRemoteDatabaseDate() {
            return new WeplanDate(Long.valueOf(0L));
        }

        @Override
        public boolean isSsidInfoEnabled() {
            return true;
        }
    }

    List<String> getIpProviderUrlList();

    WeplanDate getRemoteDatabaseDate();

    boolean isSsidInfoEnabled();
}
