/*
 * Models a data connection as a transport type plus capabilities, which hold a transport list and
 * link speeds, and serializes it to JSON. A shared parser lazily gets a Gson-based serializer for
 * this interface from GsonProvider. The unknown instance's toJsonString and the parser's fromJson
 * both go through that serializer. Singleton placeholders stand for unknown capabilities and
 * unknown connectivity, and a static comparator decides whether two sets of capabilities are
 * equal.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public interface DataConnectivityInfo {
    /**
     * Interface constant holding the parser singleton. ConnectivityJson passes it back to the
     * parser's static accessor to reach the serializer.
     */
    public static final ConnectivityParser parserLazy = ConnectivityParser.instance;

    public interface NetworkCapabilities2 {

        public static final class CapabilitiesComparator {
            /**
             * Equal when the transport counts, the transport contents and both link speeds match.
             * Transport order is not compared.
             */
            public static boolean isEqual(NetworkCapabilities2 networkCapabilities2, NetworkCapabilities2 capabilities) {
                // With duplicate transports, [A, A, B] and [A, B, B] still compare equal, because
                // the sizes match and each list contains every element of the other.
                return networkCapabilities2.getTransports().size() == capabilities.getTransports().size() && networkCapabilities2.getTransports().containsAll(capabilities.getTransports()) && capabilities.getTransports().containsAll(networkCapabilities2.getTransports()) && networkCapabilities2.getLinkDownlink() == capabilities.getLinkDownlink() && networkCapabilities2.getLinkUplink() == capabilities.getLinkUplink();
            }
        }

        public static final class UnknownCapabilities implements NetworkCapabilities2 {
            public static final UnknownCapabilities INSTANCE = new UnknownCapabilities();

            private UnknownCapabilities() {
            }

            @Override
            public int getLinkDownlink() {
                return 0;
            }

            @Override
            public int getLinkUplink() {
                return 0;
            }

            @Override
            public List<NetworkCapability> getTransports() {
                // Empty transports and zero speeds mean the unknown capabilities equal any
                // capabilities that have no transports and zero link speeds.
                return CollectionsKt.emptyList();
            }

            @Override
            public boolean isSameAs(NetworkCapabilities2 capabilities) {
                return CapabilitiesComparator.isEqual(this, capabilities);
            }
        }

        int getLinkDownlink();

        int getLinkUplink();

        List<NetworkCapability> getTransports();

        boolean isSameAs(NetworkCapabilities2 networkCapabilities2);
    }

    /**
     * Single shared instance for unknown connectivity. Its transport is Unknown, its text says
     * None, and isUnknown returns true.
     */
    public static final class UnknownDataConnectivity implements DataConnectivityInfo {
        public static final UnknownDataConnectivity INSTANCE = new UnknownDataConnectivity();

        private UnknownDataConnectivity() {
        }

        @Override
        public NetworkCapabilities2 getCapabilities() {
            return NetworkCapabilities2.UnknownCapabilities.INSTANCE;
        }

        @Override
        public ConnectionType3 getTransport() {
            return ConnectionType3.Unknown;
        }

        @Override
        public boolean isUnknown() {
            // Only this placeholder returns true; callers store and send null for it.
            return true;
        }

        @Override
        public String toJsonString() {
            return ConnectivityJson.toJsonString3(this);
        }

        @Override
        public String toString() {
            return "ConnectivityInfo:\n - Transport: None";
        }
    }

    public static final class ConnectivityJson {
        public static boolean isEmpty(DataConnectivityInfo dataConnectivityInfo) {
            // Reports non-empty whatever the argument is.
            return false;
        }

        public static String toJsonString3(DataConnectivityInfo dataConnectivityInfo) {
            return ConnectivityParser.getTransportsFor(DataConnectivityInfo.parserLazy).serialize(dataConnectivityInfo);
        }
    }

    public static final class ConnectivityParser {
        static final ConnectivityParser instance = new ConnectivityParser();
        /**
         * The serializer is created once, on first use, and shared by every caller of this parser.
         */
        private static final Lazy serializerLazy = LazyKt.lazy(new Function0<Serializer<DataConnectivityInfo>>() {
            @Override
            public final Serializer<DataConnectivityInfo> invoke() {
                return GsonProvider.instance.createSerializer(DataConnectivityInfo.class);
            }
        });

        private ConnectivityParser() {
        }

        private final Serializer<DataConnectivityInfo> getTransports() {
            return (Serializer) serializerLazy.getValue();
        }

        public static final Serializer getTransportsFor(ConnectivityParser parser) {
            return parser.getTransports();
        }

        public final DataConnectivityInfo fromJson(String str) {
            // A null string gives null without touching the serializer. Any other string goes to
            // the serializer's deserialize.
            return str != null ? getTransports().deserialize(str) : null;
        }
    }

    DataConnectivityInfo.NetworkCapabilities2 getCapabilities();

    ConnectionType3 getTransport();

    boolean isUnknown();

    String toJsonString();
}
