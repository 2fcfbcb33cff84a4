package com.zalrobex.weplansdk;

final class GsonLazyInitializer extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {
    public static final GsonLazyInitializer INSTANCE = new GsonLazyInitializer();

    GsonLazyInitializer() {
        super(0);
    }

    @Override
    public final c.d.c.f_2 invoke() {
        // These are the six types RelationLinePlanSerializer2 nests into its JSON. A new nested
        // type belongs here.
        return GsonProvider.instance.createGson(g.t.h_2.g(new Class<?>[]{PingTest.class, JsonEntity.class, WifiData.class, ConnectivityInfo.class, SdkStatus.class, CellData.class}));
    }
}
