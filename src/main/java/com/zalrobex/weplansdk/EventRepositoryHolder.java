/*
 * Caches one InferredMobilityProvider in a static field, creating it on the first
 * getEventRepository call.
 */
package com.zalrobex.weplansdk;

public final class EventRepositoryHolder {

    public static final EventRepositoryHolder INSTANCE = new EventRepositoryHolder();

    private EventRepositoryHolder() { }

    private static InferredMobilityProvider instance;

    public final InferredMobilityProvider getEventRepository(EventDetectorProvider eventDetectorProvider, SdkDependencies sdkDependencies) {
        InferredMobilityProvider inferredMobilityProvider = instance;
        // The arguments matter only on the first call; later calls return the cached instance and
        // ignore what they pass.
        if(inferredMobilityProvider == null) {
            inferredMobilityProvider = new InferredMobilityProvider(eventDetectorProvider, sdkDependencies);
            instance = inferredMobilityProvider;
        }
        return inferredMobilityProvider;

    }
}
