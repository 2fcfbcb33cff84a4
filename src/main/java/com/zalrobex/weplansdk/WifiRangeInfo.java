/*
 * Describes a Wi-Fi network seen in range by its frequency, BSSID, SSID and a start and end range
 * value. The range pair can be written as a JSON object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public interface WifiRangeInfo {
    public static final RangeJsonFactory rangeFactory = RangeJsonFactory.INSTANCE;

    public static final class RangeJsonFactory {
        static final RangeJsonFactory INSTANCE;

        static {
            RangeJsonFactory rangeJsonFactory = new RangeJsonFactory();
            INSTANCE = rangeJsonFactory;
        }

        private RangeJsonFactory() {
        }

        /**
         * Returns a new object with two string properties. For example, start "a" and end "b"
         * become {"start":"a","end":"b"}.
         */
        public final JsonObject createRangeJson(String str, String str2) {
            Intrinsics.checkNotNullParameter(str, "rangeStart");
            Intrinsics.checkNotNullParameter(str2, "rangeEnd");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("start", str);
            jsonObject.addProperty("end", str2);
            return jsonObject;
        }
    }

    public static final class WifiRangeJsonHelper {
        /**
         * Builds the JSON from the info's own range start and end through the shared factory.
         */
        public static JsonObject toJsonObject(WifiRangeInfo wifiRangeInfo) {
            return WifiRangeInfo.rangeFactory.createRangeJson(wifiRangeInfo.getRangeStart(), wifiRangeInfo.getRangeEnd());
        }
    }

    int getFrequency();

    String getBssid();

    String getSsid();

    String getRangeStart();

    String getRangeEnd();

    JsonObject toJsonObject();
}
