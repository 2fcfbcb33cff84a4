package com.zalrobex.weplansdk;

/**
 * Builds one serializer for the four ping classes listed. Any new ping type needs adding here.
 */
final class ServiceTypesProvider extends g.y.d.j_2 implements g.y.c.a<c.d.c.f_2> {
    public static final ServiceTypesProvider INSTANCE = new ServiceTypesProvider();

    ServiceTypesProvider() {
        super(0);
    }

    @Override
    public final c.d.c.f_2 invoke() {
        return GsonProvider.INSTANCE.createGson(g.t.h_2.g(new Class<?>[]{PingTest.PingStats.PingPacketInfo.class, PingTest.PingStats.PingLatencyInfo.class, PingTest.PingStats.PingJitter.class, PingTest.PingPacket.class}));
    }


}
