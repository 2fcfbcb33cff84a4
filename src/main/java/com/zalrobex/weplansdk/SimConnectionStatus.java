/*
 * Operator and subscription status for a SIM, with a JSON round trip through a serializer that
 * ParserFactory builds lazily on first use. Companion.fromJson and toJsonString both go through
 * that one serializer, reached via the interface constant parser. DefaultImpls forwards MCC and
 * MNC derivation to OperatorInfo.DefaultImpls and formats a one-line description.
 * NetworkIdentityDefaults is a shared blank status built on those defaults.
 */
package com.zalrobex.weplansdk;

public interface SimConnectionStatus extends OperatorInfo {

    final class Companion {

        static final Companion instance = new Companion();
        /**
         * Set in the static block after instance exists; the private constructor never reads it,
         * so that order works.
         */
        private static final kotlin.Lazy parserLazy;

        private Companion() {
        }

        private final Serializer<SimConnectionStatus> getSerializer() {
            return (Serializer) parserLazy.getValue();
        }

        public static final Serializer getSerializer(Companion companion) {
            return companion.getSerializer();
        }

        /**
         * A null string returns null without building the serializer; any other input forces the
         * lazy serializer into existence on the first call.
         */
        public static SimConnectionStatus fromJson(String json) {
            return json != null ? (SimConnectionStatus) instance.getSerializer().deserialize(json) : null;
        }

        static {
            parserLazy = kotlin.LazyKt.lazy(ParserFactory.instance);
        }
    }

    String getStatusDescription();

    String getLatestNci();

    String toJsonString();

    Companion parser = Companion.instance;

    final class DefaultImpls {
        public static Integer getNetworkMcc(SimConnectionStatus m) {
            return OperatorInfo.DefaultImpls.getNetworkMcc(m);
        }

        public static Integer getNetworkMnc(SimConnectionStatus m) {
            return OperatorInfo.DefaultImpls.getNetworkMnc(m);
        }

        public static Integer getSimMcc(SimConnectionStatus m) {
            return OperatorInfo.DefaultImpls.getSimMcc(m);
        }

        public static Integer getSimMnc(SimConnectionStatus m) {
            return OperatorInfo.DefaultImpls.getSimMnc(m);
        }

        /**
         * The format is Sim (name, country, mcc, mnc), Network (name, country, mcc, mnc), with the
         * MCC and MNC getters called on the status itself.
         */
        public static String getDescription(SimConnectionStatus m) {
            return "Sim (" + m.getSimOperatorName() + ", " + m.getSimCountry() + ", " + m.getSimMcc() + ", " + m.getSimMnc() + "), Network (" + m.getNetworkOperatorName() + ", " + m.getNetworkCountry() + ", " + m.getNetworkMcc() + ", " + m.getNetworkMnc() + ")";
        }

        /**
         * Uses the same lazily built serializer as fromJson.
         */
        public static String toJsonString(SimConnectionStatus m) {
            return Companion.getSerializer(parser).serialize(m);
        }
    }

    /**
     * Placeholder status with every operator, country and descriptor field empty and the
     * subscription type Unknown. MCC and MNC are still derived through OperatorInfo.DefaultImpls from
     * this object.
     */
    final class NetworkIdentityDefaults implements SimConnectionStatus {

        /**
         * Both constants refer to the one object, so either name gives the same instance.
         */
        public static final NetworkIdentityDefaults instance = new NetworkIdentityDefaults();
        public static final NetworkIdentityDefaults INSTANCE = instance;

        private NetworkIdentityDefaults() {
        }

        @Override
        public SubscriptionType getCellConnectionStatus() {
            // Unknown is the subscription type reported for a status with no operator data.
            return SubscriptionType.Unknown;
        }

        @Override
        public String getStatusDescription() {
            // Builds its description from the empty strings below, so the name and country slots
            // are blank.
            return DefaultImpls.getDescription(this);
        }

        @Override
        public String getSimCountry() {
            return "";
        }

        @Override
        public String getNetworkCountry() {
            return "";
        }

        @Override
        public String getLatestNci() {
            return "";
        }

        @Override
        public String getNetworkOperator() {
            return "";
        }

        @Override
        public String getNetworkOperatorName() {
            return "";
        }

        @Override
        public String getSimOperator() {
            return "";
        }

        @Override
        public String getSimOperatorName() {
            return "";
        }

        @Override
        public Integer getNetworkMcc() {
            return DefaultImpls.getNetworkMcc(this);
        }

        @Override
        public Integer getNetworkMnc() {
            return DefaultImpls.getNetworkMnc(this);
        }

        @Override
        public Integer getSimMcc() {
            return DefaultImpls.getSimMcc(this);
        }

        @Override
        public Integer getSimMnc() {
            return DefaultImpls.getSimMnc(this);
        }

        @Override
        public String toJsonString() {
            return DefaultImpls.toJsonString(this);
        }
    }
}
