/*
 * Converts a SIM and network connection status to a flat Gson object, made of strings plus an
 * integer subscription type code, and back. Serialization reads each getter once, eagerly.
 * Deserialization does no parsing up front and returns a view that wraps the JsonObject, with one
 * lazy per key, so each field is read and converted on first access and cached afterwards. MCC,
 * MNC, description and JSON output on that view are computed by the interface defaults from those
 * cached values.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * This converts SimConnectionStatus to and from a flat JSON object. The keys written by serialize must
 * match the keys read in ConnectionInfoImpl.
 */
public final class ConnectionInfoAdapter implements JsonSerializerDeserializer<SimConnectionStatus> {

    @Override
    public JsonElement serialize(SimConnectionStatus src, Type typeOfSrc, JsonSerializationContext context) {
        // A null source yields null instead of an empty object.
        if (src == null) {
            return null;
        }

        JsonObject json = new JsonObject();

        // The subscription type is stored as its numeric code, and ConnectionInfoImpl maps it back
        // with SubscriptionType.fromCode, so changing a code breaks reading of JSON already
        // written.
        json.addProperty("subscriptionType", src.getCellConnectionStatus().getCode());
        json.addProperty("simOperatorName", src.getSimOperatorName());
        json.addProperty("simOperator", src.getSimOperator());
        json.addProperty("simCountryIso", src.getSimCountry());
        json.addProperty("networkOperatorName", src.getNetworkOperatorName());
        json.addProperty("networkOperator", src.getNetworkOperator());
        json.addProperty("networkCountryIso", src.getNetworkCountry());
        json.addProperty("networkCountryIso", src.getNetworkCountry());
        json.addProperty("latestNetworkCountryIso", src.getLatestNci());

        return json;
    }

    @Override
    public SimConnectionStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Only a null element is handled here; any element that is not an object fails the
        // JsonObject cast with a ClassCastException.
        if (json == null) {
            return null;
        }

        // No field is read yet, so malformed values surface later, on the first getter call that
        // touches them, not during Gson parsing.
        return new ConnectionInfoImpl((JsonObject) json);
    }

    /**
     * Each field keeps its own Lazy built over the constructor's JsonObject, so the view holds
     * that parsed object for its lifetime and reads each key at most once.
     */
    static final class ConnectionInfoImpl implements SimConnectionStatus {

        private final Lazy subscriptionTypeLazy;
        private final Lazy simOperatorNameLazy;
        private final Lazy simOperatorLazy;
        private final Lazy simCountryIsoLazy;
        private final Lazy networkOperatorNameLazy;
        private final Lazy networkOperatorLazy;
        private final Lazy networkCountryIsoLazy;
        private final Lazy latestNetworkCountryIsoLazy;

        public ConnectionInfoImpl(final JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");

            // A missing subscriptionType key fails the not-null check and throws on first access.
            // A present key must hold a number because getAsInt is used, and fromCode then maps
            // that number to the enum.
            this.subscriptionTypeLazy = LazyKt.lazy(new Function0<SubscriptionType>() {
                public final SubscriptionType invoke() {
                    SubscriptionType.Companion companion = SubscriptionType.companion;
                    JsonElement jsonElement = json.get("subscriptionType");
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(SUBSCRIPTION_TYPE)");
                    return companion.fromCode(jsonElement.getAsInt());
                }
            });
            // The operator name and code keys (this one and the three built the same way) are
            // required, and a missing key throws on first read. A JSON null value arrives as a
            // JsonNull element, which passes the check but throws from getAsString.
            this.simOperatorNameLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    JsonElement jsonElement = json.get("simOperatorName");
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(SIM_OPERATOR_NAME)");
                    return jsonElement.getAsString();
                }
            });
            this.simOperatorLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    JsonElement jsonElement = json.get("simOperator");
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(SIM_OPERATOR)");
                    return jsonElement.getAsString();
                }
            });
            // The country keys are optional: a missing key yields an empty string, so partial JSON
            // reads without an exception.
            this.simCountryIsoLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    String asString;
                    JsonElement jsonElement = json.get("simCountryIso");
                    return (jsonElement == null || (asString = jsonElement.getAsString()) == null) ? "" : asString;
                }
            });
            this.networkOperatorNameLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    JsonElement jsonElement = json.get("networkOperatorName");
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(NETWORK_OPERATOR_NAME)");
                    return jsonElement.getAsString();
                }
            });
            this.networkOperatorLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    JsonElement jsonElement = json.get("networkOperator");
                    Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(NETWORK_OPERATOR)");
                    return jsonElement.getAsString();
                }
            });
            this.networkCountryIsoLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    String asString;
                    JsonElement jsonElement = json.get("networkCountryIso");
                    return (jsonElement == null || (asString = jsonElement.getAsString()) == null) ? "" : asString;
                }
            });
            // Follows the same optional rule as the other country keys, so a status written
            // without this key still reads.
            this.latestNetworkCountryIsoLazy = LazyKt.lazy(new Function0<String>() {
                public final String invoke() {
                    String asString;
                    JsonElement jsonElement = json.get("latestNetworkCountryIso");
                    return (jsonElement == null || (asString = jsonElement.getAsString()) == null) ? "" : asString;
                }
            });
        }

        /**
         * These readers force the matching Lazy; the first call does the JSON lookup and
         * conversion, and later calls return the cached value.
         */
        private final SubscriptionType readSubscriptionType() {
            return (SubscriptionType) this.subscriptionTypeLazy.getValue();
        }

        private final String readSimOperatorName() {
            return (String) this.simOperatorNameLazy.getValue();
        }

        private final String readSimOperator() {
            return (String) this.simOperatorLazy.getValue();
        }

        private final String readSimCountryIso() {
            return (String) this.simCountryIsoLazy.getValue();
        }

        private final String readNetworkOperatorName() {
            return (String) this.networkOperatorNameLazy.getValue();
        }

        private final String readNetworkOperator() {
            return (String) this.networkOperatorLazy.getValue();
        }

        private final String readNetworkCountryIso() {
            return (String) this.networkCountryIsoLazy.getValue();
        }

        private final String readLatestNetworkCountryIso() {
            return (String) this.latestNetworkCountryIsoLazy.getValue();
        }

        public SubscriptionType getCellConnectionStatus() {
            return readSubscriptionType();
        }

        /**
         * The MCC, MNC, description and JSON helpers come from SimConnectionStatus defaults. They work
         * on the values these getters return.
         */
        public String getStatusDescription() {
            return SimConnectionStatus.DefaultImpls.getDescription(this);
        }

        public String getSimCountry() {
            return readSimCountryIso();
        }

        public String getNetworkCountry() {
            return readNetworkCountryIso();
        }

        public String getLatestNci() {
            return readLatestNetworkCountryIso();
        }

        public String getNetworkOperator() {
            return readNetworkOperator();
        }

        public String getNetworkOperatorName() {
            return readNetworkOperatorName();
        }

        public String getSimOperator() {
            return readSimOperator();
        }

        public String getSimOperatorName() {
            return readSimOperatorName();
        }

        public Integer getNetworkMcc() {
            return SimConnectionStatus.DefaultImpls.getNetworkMcc(this);
        }

        public Integer getNetworkMnc() {
            return SimConnectionStatus.DefaultImpls.getNetworkMnc(this);
        }

        public Integer getSimMcc() {
            return SimConnectionStatus.DefaultImpls.getSimMcc(this);
        }

        public Integer getSimMnc() {
            return SimConnectionStatus.DefaultImpls.getSimMnc(this);
        }

        /**
         * Delegates to the interface default instead of returning the text of the wrapped
         * JsonObject.
         */
        public String toJsonString() {
            return SimConnectionStatus.DefaultImpls.toJsonString(this);
        }
    }
}
