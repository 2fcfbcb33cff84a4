/*
 * Describes a Wi-Fi scan with its date, location, mobility, current Wi-Fi connection and list of
 * results, and serializes itself to JSON. The default methods count the results and call a helper
 * that reaches a Gson-based serializer through the shared parser singleton; the serializer is
 * created once, on first use. Coverage queries go to the dated subscription helper's SDK version
 * methods.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public interface WifiScan extends DatedSubscriptionInfo {
    public static final WifiScanParser instance = WifiScanParser.instance;

    public static final class WifiScanHelper {
        public static int getCoverage(WifiScan wifiScan) {
            return DatedSubscriptionInfoHelper.getSdkVersion(wifiScan);
        }

        public static String getCoverageName(WifiScan wifiScan) {
            return DatedSubscriptionInfoHelper.getSdkVersionName(wifiScan);
        }

        public static int getScanCount(WifiScan wifiScan) {
            // Counts the results of one scan. An empty list gives 0.
            return wifiScan.getScanResults().size();
        }

        public static String toJsonString(WifiScan wifiScan) {
            return WifiScanParser.getParserFor(WifiScan.instance).serialize(wifiScan);
        }
    }

    public static final class WifiScanParser {
        static final WifiScanParser instance = new WifiScanParser();
        private static final Lazy serializerLazy = LazyKt.lazy(new Function0<Serializer<WifiScan>>() {
            @Override
            public final Serializer<WifiScan> invoke() {
                return GsonProvider.instance.createSerializer(WifiScan.class);
            }
        });

        private WifiScanParser() {
        }

        private final Serializer<WifiScan> getParser() {
            return (Serializer) serializerLazy.getValue();
        }

        public static final Serializer getParserFor(WifiScanParser parser) {
            return parser.getParser();
        }
    }

    default int getScanCount() { return WifiScanHelper.getScanCount(this); }

    default String toJsonString() { return WifiScanHelper.toJsonString(this); }

    /**
     * Every scan reports the default snapshot kind unless an implementation overrides this method.
     */
    default SnapshotKind getKind() {
        return SnapshotKind.Default;
    }

    WifiData getWifiConnection();

    ActivityType getMobilityStatus();

    @Override
    WeplanDate getDate();

    LocationInfo getLocation();

    List<WifiScanResult> getScanResults();
}
