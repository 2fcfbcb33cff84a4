/*
 * Pairs a cell identity class with a signal class and keeps the exact classes passed in.
 * DefaultDescriptor pairs a CellIdentityWrapper with a SignalInfo, and ExtendedDescriptor pairs a
 * CellInfo3 with a CellSignal2.
 */
package com.zalrobex.weplansdk;

public abstract class SignalDescriptor<IDENTITY, SIGNAL> {
    private final Class<? extends IDENTITY> identityClass;
    private final Class<? extends SIGNAL> signalClass;

    /**
     * The constructor is private, so only the nested classes can extend this, and the type bounds
     * on their constructors decide which identity and signal pairs are allowed.
     */
    private SignalDescriptor(Class<? extends IDENTITY> identityClass, Class<? extends SIGNAL> signalClass) {
        this.identityClass = identityClass;
        this.signalClass = signalClass;
    }

    public final Class<? extends IDENTITY> getIdentityClass() {
        return identityClass;
    }

    public final Class<? extends SIGNAL> getSignalClass() {
        return signalClass;
    }

    public static final class DefaultDescriptor<IDENTITY extends CellIdentityWrapper, SIGNAL extends SignalInfo> extends SignalDescriptor<IDENTITY, SIGNAL> {
        public DefaultDescriptor(Class<IDENTITY> identity, Class<SIGNAL> signal) {
            super(identity, signal);
        }
    }

    public static final class ExtendedDescriptor<IDENTITY extends CellInfo3, SIGNAL extends CellSignal2> extends SignalDescriptor<IDENTITY, SIGNAL> {
        public ExtendedDescriptor(Class<IDENTITY> identity, Class<SIGNAL> signal) {
            super(identity, signal);
        }
    }
}
