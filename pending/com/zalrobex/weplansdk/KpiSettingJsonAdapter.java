package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class KpiSettingJsonAdapter implements c.d.c.s<PolicyProvider>,
        c.d.c.k_2<PolicyProvider> {

    public KpiSettingJsonAdapter() {

    }

    /**
     * A null src gives a null result. Otherwise each policy is written only when non-null, so a
     * missing key reads back as a null policy.
     */
    @Override
    public c.d.c.l_2 serialize(PolicyProvider src, Type typeOfSrc,
                         c.d.c.r context) {
        c.d.c.o jsonObject = null;
        if (src != null) {
            jsonObject = new c.d.c.o();
            AggregationPolicy genPolicy = src.getGenPolicy();
            if (genPolicy != null) {
                jsonObject.w("genPolicy", Companion.getGson(companion).z(genPolicy, AggregationPolicy.class));
            }

            StorageLimits syncPolicy = src.getSyncPolicy();
            if (syncPolicy != null) {
                jsonObject.w("syncPolicy", Companion.getGson(companion).z(syncPolicy, StorageLimits.class));
            }
        }

        return (c.d.c.l_2) jsonObject;
    }

    @Override
    public PolicyProvider deserialize(c.d.c.l_2 json, Type typeOfT,
                                      c.d.c.j_2 context) {
        PolicyProviderImpl policyProvider;
        if (json != null) {
            // Policies are parsed by GenPolicyLazy and SyncPolicyLazy, not here. A non-object
            // value fails this cast with ClassCastException.
            policyProvider = new PolicyProviderImpl((c.d.c.o) json);
        } else {
            policyProvider = null;
        }

        return (PolicyProvider) policyProvider;
    }

    /**
     * Each policy comes from its key in the wrapped object, and a missing key gives null.
     */
    static final class PolicyProviderImpl implements PolicyProvider {

        private final g.e_2 genPolicyLazy;
        private final g.e_2 syncPolicyLazy;
        private final AggregationPolicy genPolicyValue() {
            g.e_2 lazy = this.genPolicyLazy;

            return (AggregationPolicy) lazy.getValue();
        }

        private final StorageLimits syncPolicyValue() {
            g.e_2 lazy = this.syncPolicyLazy;

            return (StorageLimits) lazy.getValue();
        }

        public PolicyProviderImpl(c.d.c.o json) {
            this.genPolicyLazy = g.f_2.a(new GenPolicyLazy(json));
            this.syncPolicyLazy = g.f_2.a(new SyncPolicyLazy(json));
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

        /**
         * Every adapter shares the one instance built by GsonProvider.
         */
        private final c.d.c.f_2 getGson() {
            g.e_2 lazy = KpiSettingJsonAdapter.getGsonLazy();
            KpiSettingJsonAdapter.Companion companionRef = companion;
            return (c.d.c.f_2) lazy.getValue();
        }

        public static c.d.c.f_2 getGson(KpiSettingJsonAdapter.Companion receiver) {
            return receiver.getGson();
        }
    }

    private static final g.e_2 gsonLazy;
    public static final KpiSettingJsonAdapter.Companion companion;

    public static final g.e_2 getGsonLazy() {
        return gsonLazy;
    }

    static {
        // One shared instance for the whole class, built from GsonProvider.instance.
        gsonLazy = g.f_2.a(GsonProvider.instance);
        companion = new KpiSettingJsonAdapter.Companion();
    }
}
