/*
 * Describes a service by its priority status and its availability. The helper treats any status
 * other than NONE as active. So the unknown placeholder, whose status is UNKNOWN and which is
 * never available, still counts as active.
 */
package com.zalrobex.weplansdk;

public interface ServiceState2 {
    Priority getStatus();

    boolean isAvailable();

    public static final class ServiceStateHelper {
        public static boolean isActive(ServiceState2 serviceState2) {
            return serviceState2.getStatus() != Priority.NONE;
        }
    }

    public static final class UnknownServiceState implements ServiceState2 {
        public static final UnknownServiceState INSTANCE = new UnknownServiceState();

        private UnknownServiceState() {
        }

        @Override
        public Priority getStatus() {
            return Priority.UNKNOWN;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }
    }
}
