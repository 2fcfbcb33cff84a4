package com.zalrobex.phonestats.domain;

import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;

/**
 * Typed singletons that map a DataType to the class of its free items: FreeApp for Internet,
 * PhoneContact for Call and Sms.
 */
public abstract class FreeData<T> {
    private final DataType type;
    private final Class<T> clazz;

    private FreeData(DataType type, Class<T> clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }
    public final DataType getType() {
        return type;
    }

    public static final class App extends FreeData<FreeApp> {
        public static final FreeData.App INSTANCE = new App();

        private App() {
            super(DataType.Internet, FreeApp.class);
        }
    }

    public static final class Call extends FreeData<PhoneContact> {
        public static final FreeData.Call INSTANCE = new Call();

        private Call() {
            super(DataType.Call, PhoneContact.class);
        }
    }

    /**
     * Call and Sms share PhoneContact, so getClazz() cannot tell them apart; use getType() for
     * that.
     */
    public static final class Sms extends FreeData<PhoneContact> {
        public static final FreeData.Sms INSTANCE = new Sms();

        private Sms() {
            super(DataType.Sms, PhoneContact.class);
        }
    }
}
