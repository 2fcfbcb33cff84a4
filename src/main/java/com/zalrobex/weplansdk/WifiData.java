/*
 * Describes one Wi-Fi connection: identity, signal, link and address fields, plus validity, JSON
 * and snapshot operations. WifiDefaults supplies shared logic that derives band and channel from
 * the frequency, checks validity and freezes a copy. EmptyWifiConnection and snapshots both route
 * through it. JSON output and fromJson share one serializer that WifiParserFactory builds lazily
 * inside the Companion.
 */
package com.zalrobex.weplansdk;

public interface WifiData {

    /**
     * Shared placeholder for no connection. Strings are empty, numeric fields are -1 except RSSI
     * at -127, and the IP is null. Its frequency of -1 gives channel -1, and isValid is false
     * because the SSID is empty.
     */
    final class EmptyWifiConnection implements WifiData {

        public static final EmptyWifiConnection instance = new EmptyWifiConnection();

        private EmptyWifiConnection() {
        }

        @Override
        public WifiBand getBand() {
            return WifiDefaults.getBand(this);
        }

        @Override
        public int getChannel() {
            return WifiDefaults.getChannel(this);
        }

        @Override
        public String getIp() {
            return null;
        }

        @Override
        public int getRssi() {
            return -127;
        }

        @Override
        public String getBssid() {
            return "";
        }

        @Override
        public String getCapabilities() {
            return "";
        }

        @Override
        public int getFrequency() {
            return -1;
        }

        @Override
        public String getHostName() {
            return "";
        }

        @Override
        public String getAlias() {
            return "";
        }

        @Override
        public String toJsonString() {
            return WifiDefaults.toJsonString(this);
        }

        @Override
        public int getLinkSpeed() {
            return -1;
        }

        @Override
        public String getSsid() {
            return "";
        }

        @Override
        public int getNetworkId() {
            return -1;
        }

        @Override
        public boolean isValid() {
            return WifiDefaults.isValid(this);
        }

        @Override
        public WifiData snapshot() {
            return WifiDefaults.snapshot(this);
        }
    }

    WifiBand getBand();

    String getSsid();

    int getRssi();

    int getFrequency();

    int getLinkSpeed();

    int getNetworkId();

    int getChannel();

    String getIp();

    String getBssid();

    String getCapabilities();

    String getHostName();

    String getAlias();

    boolean isValid();

    String toJsonString();

    WifiData snapshot();

    final class Companion {

        static final Companion instance = new Companion();
        private static final kotlin.Lazy parserLazy;

        private Companion() {
        }

        private final Serializer<WifiData> getSerializer() {
            // Casts the raw lazy value; the first call runs WifiParserFactory to build it.
            return (Serializer) parserLazy.getValue();
        }

        /**
         * Static bridge that toJsonString uses to reach the private getter.
         */
        public static final Serializer getSerializer(Companion companion) {
            return companion.getSerializer();
        }

        /**
         * Null input yields null without touching the serializer; other input builds the
         * serializer on first use.
         */
        public final WifiData fromJson(String json) {
            return json != null ? (WifiData) getSerializer().deserialize(json) : null;
        }

        static {
            parserLazy = kotlin.LazyKt.lazy(WifiParserFactory.instance);
        }
    }

    /**
     * parser and Companion name the same object, so either reaches fromJson.
     */
    WifiData.Companion parser = WifiData.Companion.instance;
    WifiData.Companion Companion = parser;

    final class WifiDefaults {

        public static WifiBand getBand(WifiData m) {
            return WifiBand.companion.fromFrequency(m.getFrequency());
        }

        /**
         * Exact 2.4 GHz channel frequencies map to channels 1 to 14; for example, 2437 gives 6.
         */
        public static int getChannel(WifiData m) {
            int freq = m.getFrequency();
            if (freq == 2412) {
                return 1;
            } else if (freq == 2417) {
                return 2;
            } else if (freq == 2422) {
                return 3;
            } else if (freq == 2427) {
                return 4;
            } else if (freq == 2432) {
                return 5;
            } else if (freq == 2437) {
                return 6;
            } else if (freq == 2442) {
                return 7;
            } else if (freq == 2447) {
                return 8;
            } else if (freq == 2452) {
                return 9;
            } else if (freq == 2457) {
                return 10;
            } else if (freq == 2462) {
                return 11;
            } else if (freq == 2467) {
                return 12;
            } else if (freq == 2472) {
                return 13;
            } else if (freq == 2484) {
                return 14;
            } else if (2412 <= freq && 2484 >= freq) {
                return Math.min(14, 1 + (freq - 2412) / 5);
            } else {
                // The 5 GHz range counts in 5 MHz steps from channel 34: 5180 gives 34 + 10/5 = 36
                // and 5825 gives 165. Any other frequency, including -1, gives -1.
                return 5170 <= freq && 5825 >= freq ? 34 + (freq - 5170) / 5 : -1;
            }
        }

        /**
         * All three getters must return non-null strings. A connection counts as valid only when
         * SSID, BSSID and capabilities are all non-empty.
         */
        public static boolean isValid(WifiData m) {
            return m.getSsid().length() > 0 && m.getBssid().length() > 0 && m.getCapabilities().length() > 0;
        }

        /**
         * Reads each raw field once into locals, so the copy does not follow later changes in m.
         * Host name and alias are not copied and read back as empty strings.
         */
        public static WifiData snapshot(WifiData m) {
            final int frequency = m.getFrequency();
            final int linkSpeed = m.getLinkSpeed();
            final int rssi = m.getRssi();
            final String ssid = m.getSsid();
            final String bssid = m.getBssid();
            final String capabilities = m.getCapabilities();
            final int networkId = m.getNetworkId();
            final String ip = m.getIp();
            // Band, channel and validity are recomputed from the copied values, and snapshotting a
            // snapshot produces another frozen copy.
            return new WifiData() {
                @Override
                public WifiBand getBand() {
                    return WifiData.WifiDefaults.getBand(this);
                }

                @Override
                public String getSsid() {
                    return ssid;
                }

                @Override
                public int getRssi() {
                    return rssi;
                }

                @Override
                public int getFrequency() {
                    return frequency;
                }

                @Override
                public int getLinkSpeed() {
                    return linkSpeed;
                }

                @Override
                public int getNetworkId() {
                    return networkId;
                }

                @Override
                public int getChannel() {
                    return WifiData.WifiDefaults.getChannel(this);
                }

                @Override
                public String getIp() {
                    return ip;
                }

                @Override
                public String getBssid() {
                    return bssid;
                }

                @Override
                public String getCapabilities() {
                    return capabilities;
                }

                @Override
                public String getHostName() {
                    return "";
                }

                @Override
                public String getAlias() {
                    return "";
                }

                @Override
                public boolean isValid() {
                    return WifiData.WifiDefaults.isValid(this);
                }

                @Override
                public String toJsonString() {
                    return WifiData.WifiDefaults.toJsonString(this);
                }

                @Override
                public WifiData snapshot() {
                    return WifiData.WifiDefaults.snapshot(this);
                }
            };
        }

        /**
         * Serializes with the shared, lazily built WifiData serializer.
         */
        public static String toJsonString(WifiData m) {
            return WifiData.Companion.getSerializer(parser).serialize(m);
        }
    }
}
