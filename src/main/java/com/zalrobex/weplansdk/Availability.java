/*
 * Reports whether networks of each kind may be used, and whether the object is the placeholder.
 * isDefault goes through DefaultImpls, which answers false for any implementation. Of the shown
 * types, only DefaultAvailability overrides it to return true. Reading COMPANION loads Companion,
 * whose static block runs SerializerProvider through a lazy wrapper.
 */
package com.zalrobex.weplansdk;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Exposes a default-placeholder check and separate permissions for SIM, Wi-Fi and cell networks.
 */
public interface Availability {

    /**
     * Points at the single Companion instance. The first access triggers Companion's static
     * initialiser.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Implementations that do not override this get false, because DefaultImpls.isAvailable
     * ignores its argument.
     */
    default boolean isDefault() {
        return DefaultImpls.isAvailable(this);
    }

    boolean isSimAllowed();

    boolean isWifiAllowed();

    boolean isCellAllowed();

    /**
     * Fallback placeholder (isDefault is true) that allows none of SIM, Wi-Fi or cell.
     */
    public static final class DefaultAvailability implements Availability {

        /**
         * Single shared instance, so it can be compared by reference.
         */
        public static final DefaultAvailability INSTANCE = new DefaultAvailability();

        private DefaultAvailability() {
        }

        @Override
        public boolean isDefault() {
            return true;
        }

        @Override
        public boolean isSimAllowed() {
            return false;
        }

        @Override
        public boolean isWifiAllowed() {
            return false;
        }

        @Override
        public boolean isCellAllowed() {
            return false;
        }
    }

    public static final class DefaultImpls {
        /**
         * Returns false whatever availability is passed, including null.
         */
        public static boolean isAvailable(Availability availability) {
            return false;
        }
    }

    public static final class Companion {
        /**
         * Eagerly created. The constructor is private, so this is the only instance.
         */
        static final Companion INSTANCE = new Companion();

        static {
            // The serializer provider is built here but not kept
            LazyKt.lazy(SerializerProvider.INSTANCE);
        }

        private Companion() {
        }

        /**
         * Function0 whose invoke asks GsonProvider for a serializer bound to Availability.class.
         * It runs only when the wrapping lazy value is read.
         */
        static final class SerializerProvider extends Lambda<Serializer<Availability>> implements Function0<Serializer<Availability>> {

            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final Serializer<Availability> invoke() {
                return GsonProvider.INSTANCE.createSerializer(Availability.class);
            }
        }
    }
}
