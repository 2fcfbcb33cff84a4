package com.zalrobex.phonestats.domain;

import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.sms.SmsData;

/**
 * Typed singletons that tie each DataType to the class of its items. The private constructor
 * limits subclasses to the nested ones.
 */
public abstract class Data<T> {
    public static final class Internet extends Data<AppData> {
        public static final Internet INSTANCE = new Internet();

        private Internet() {
            super(DataType.Internet, AppData.class);
        }
    }

    public static final class Call extends Data<CallData> {
        public static final Call INSTANCE = new Call();

        private Call() {
            super(DataType.Call, CallData.class);
        }
    }

    public static final class Sms extends Data<SmsData> {
        public static final Sms INSTANCE = new Sms();

        private Sms() {
            super(DataType.Sms, SmsData.class);
        }
    }

    private final DataType type;
    private final Class<T> clazz;

    private Data(DataType type, Class<T> clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    public final Class<T> getClazz() {
        return clazz;
    }
    public final DataType getType() {
        return type;
    }
    public static final class Time extends Data<AppData> {
        public static final Time INSTANCE = new Time();

        private Time() {
            super(DataType.Sms, AppData.class);
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Unknown, Time and any other unlisted type all fall back to Internet, so this never
         * returns null.
         */
        public final Data<?> get(DataType dataType) {
            Data<?> data;
            switch(dataType) {
                case Internet:
                    data = Internet.INSTANCE;
                    break;
                case Call:
                    data = Data.Call.INSTANCE;
                    break;
                case Sms:
                    data = Data.Sms.INSTANCE;
                    break;
                default:
                case Unknown:
                case Time:
                    data = Internet.INSTANCE;
            }

            return data;
        }

        /**
         * Chooses by the filter's item class: CallData gives Call, SmsData gives Sms, and any
         * other class gives Internet. Classes are compared by identity, so a subclass of CallData
         * also maps to Internet.
         */
        public final <T> Data<?> get(DataFilter<? super T> filter) {
            Class<?> clazz = filter.getType().getClazz();
            Data<?> data;
            if (clazz == CallData.class) {
                data = Data.Call.INSTANCE;
            } else if (clazz == SmsData.class) {
                data = Data.Sms.INSTANCE;
            } else {
                data = Internet.INSTANCE;
            }

            return data;
        }
    }
}
