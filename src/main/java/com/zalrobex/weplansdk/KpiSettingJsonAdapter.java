/*
 * Gson adapter for PolicyProvider that writes the generation and sync policies under the
 * "genPolicy" and "syncPolicy" keys and reads them back lazily. Serialization converts each
 * non-null policy with a shared Gson from KpiSettingGsonProvider and omits null ones.
 * Deserialization only wraps the JSON object. Each policy is parsed on its first getter call by
 * GenPolicyLazy or SyncPolicyLazy, which use that same shared Gson, and a missing key reads back
 * as null.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class KpiSettingJsonAdapter implements com.google.gson.JsonSerializer<PolicyProvider>,
        com.google.gson.JsonDeserializer<PolicyProvider> {

    public KpiSettingJsonAdapter() {

    }

    @Override
    public com.google.gson.JsonElement serialize(PolicyProvider src, Type typeOfSrc,
                         com.google.gson.JsonSerializationContext context) {
        // A null provider serializes to a null element, not to an empty object.
        com.google.gson.JsonObject jsonObject = null;
        if (src != null) {
            jsonObject = new com.google.gson.JsonObject();
            AggregationPolicy genPolicy = src.getGenPolicy();
            if (genPolicy != null) {
                jsonObject.add("genPolicy", Companion.getGson(companion).toJsonTree(genPolicy, AggregationPolicy.class));
            }

            StorageLimits syncPolicy = src.getSyncPolicy();
            if (syncPolicy != null) {
                jsonObject.add("syncPolicy", Companion.getGson(companion).toJsonTree(syncPolicy, StorageLimits.class));
            }
        }

        return (com.google.gson.JsonElement) jsonObject;
    }

    @Override
    public PolicyProvider deserialize(com.google.gson.JsonElement json, Type typeOfT,
                                      com.google.gson.JsonDeserializationContext context) {
        PolicyProviderImpl policyProvider;
        if (json != null) {
            // A JSON element that is not an object fails this cast with ClassCastException.
            policyProvider = new PolicyProviderImpl((com.google.gson.JsonObject) json);
        } else {
            policyProvider = null;
        }

        return (PolicyProvider) policyProvider;
    }

    /**
     * Holds the source JSON object and defers parsing. Each policy is cached by its lazy once
     * parsed successfully, so malformed JSON surfaces at the first getter call, not at
     * deserialization.
     */
    static final class PolicyProviderImpl implements PolicyProvider {

        private final kotlin.Lazy genPolicyLazy;
        private final kotlin.Lazy syncPolicyLazy;
        private final AggregationPolicy genPolicyValue() {
            kotlin.Lazy lazy = this.genPolicyLazy;

            return (AggregationPolicy) lazy.getValue();
        }

        private final StorageLimits syncPolicyValue() {
            kotlin.Lazy lazy = this.syncPolicyLazy;

            return (StorageLimits) lazy.getValue();
        }

        public PolicyProviderImpl(com.google.gson.JsonObject json) {
            this.genPolicyLazy = kotlin.LazyKt.lazy(new GenPolicyLazy(json));
            this.syncPolicyLazy = kotlin.LazyKt.lazy(new SyncPolicyLazy(json));
        }

        @Override
        public AggregationPolicy getGenPolicy() {
            return this.genPolicyValue();
        }

        @Override
        public StorageLimits getSyncPolicy() {
            return this.syncPolicyValue();
        }
    }

    public static final class Companion {
        private Companion() {

        }

        private final com.google.gson.Gson getGson() {
            kotlin.Lazy lazy = KpiSettingJsonAdapter.getGsonLazy();
            KpiSettingJsonAdapter.Companion companionRef = companion;
            return (com.google.gson.Gson) lazy.getValue();
        }

        public static com.google.gson.Gson getGson(KpiSettingJsonAdapter.Companion receiver) {
            return receiver.getGson();
        }
    }

    /**
     * Assigned in the static block before companion; the Gson itself is built only when getGson
     * first reads the lazy.
     */
    private static final kotlin.Lazy gsonLazy;
    public static final KpiSettingJsonAdapter.Companion companion;

    public static final kotlin.Lazy getGsonLazy() {
        return gsonLazy;
    }

    static {
        gsonLazy = kotlin.LazyKt.lazy(KpiSettingGsonProvider.instance);
        companion = new KpiSettingJsonAdapter.Companion();
    }
}
