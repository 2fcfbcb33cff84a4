package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;

public final class CellIdentitySerializer implements JsonTypeAdapter<WcdmaCellIdentity2> {

    /**
     * JSON-backed identity. Missing numeric keys become Integer.MAX_VALUE, the value Android uses
     * for unavailable cell fields. Missing names become null.
     */
    private static final class CellIdentityJson implements WcdmaCellIdentity2 {

        private int cid;
        private int lac;
        private int mcc;
        private int mnc;
        private int psc;
        private int uarfcn;
        private final String operatorNameShort;
        private final String operatorNameLong;

        public CellIdentityJson(c.d.c.o jsonObject) {
            // Starting at Integer.MAX_VALUE means uarfcn keeps that value when its key is absent.
            int i = Integer.MAX_VALUE;
            this.cid = jsonObject.I("cid") ? jsonObject.F("cid").i() : Integer.MAX_VALUE;
            this.lac = jsonObject.I("lac") ? jsonObject.F("lac").i() : Integer.MAX_VALUE;
            this.mcc = jsonObject.I("mcc") ? jsonObject.F("mcc").i() : Integer.MAX_VALUE;
            this.mnc = jsonObject.I("mnc") ? jsonObject.F("mnc").i() : Integer.MAX_VALUE;
            this.psc = jsonObject.I("psc") ? jsonObject.F("psc").i() : Integer.MAX_VALUE;
            if (jsonObject.I("uarfcn")) {
                i = jsonObject.F("uarfcn").i();
            }
            this.uarfcn = i;
            // The short name is served by getEncryptedCellId and the long name by getPlmn. This
            // matches the keys serialize writes them under.
            this.operatorNameShort = jsonObject.I("operatorNameShort") ? jsonObject.F("operatorNameShort").p() : null;
            this.operatorNameLong = jsonObject.I("operatorNameLong") ? jsonObject.F("operatorNameLong").p() : null;
        }

        @Override
        public Class<?> getCellClass() {
            return WcdmaCellIdentityDefaults.getDataClass(this);
        }

        @Override
        public String getPlmn() {
            return this.operatorNameLong;
        }

        @Override
        public String getEncryptedCellId() {
            return this.operatorNameShort;
        }

        @Override
        public int getMcc2() {
            return WcdmaCellIdentityDefaults.mcc(this);
        }

        @Override
        public int getMnc2() {
            return WcdmaCellIdentityDefaults.mnc(this);
        }

        @Override
        public long getCellId() {
            return (long) this.cid;
        }

        @Override
        public int getCid() {
            return this.cid;
        }

        @Override
        public int getLac() {
            return this.lac;
        }

        @Override
        public int getMcc() {
            return this.mcc;
        }

        @Override
        public int getMnc() {
            return this.mnc;
        }

        @Override
        public String getNonEncriptedCellId() {
            return WcdmaCellIdentityDefaults.toCellIdString(this);
        }

        @Override
        public int getPsc() {
            return this.psc;
        }

        @Override
        public RadioType getType() {
            return WcdmaCellIdentityDefaults.getRadioType(this);
        }

        @Override
        public int getUarfcn() {
            return this.uarfcn;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public c.d.c.l_2 serialize(WcdmaCellIdentity2 src, Type typeOfSrc, c.d.c.r context) {
        c.d.c.o jsonObject = new c.d.c.o();
        jsonObject.y("mcc", src.getMcc());
        jsonObject.y("mnc", src.getMnc());
        // A cid of Integer.MAX_VALUE counts as unset. cid, lac, psc and uarfcn are then all
        // omitted and read back as Integer.MAX_VALUE. mcc and mnc are always written.
        if (src.getCid() < Integer.MAX_VALUE) {
            jsonObject.y("cid", src.getCid());
            jsonObject.y("lac", src.getLac());
            jsonObject.y("psc", src.getPsc());
            // Before Nougat uarfcn is not written, so the deserialized value becomes
            // Integer.MAX_VALUE.
            if (AndroidVersion.isAtLeastNougat()) {
                jsonObject.y("uarfcn", src.getUarfcn());
            }
        }
        String encryptedCellId = src.getEncryptedCellId();
        // Null names are skipped. Empty strings, as returned by WcdmaCellIdentity, are still
        // written.
        if (encryptedCellId != null) {
            jsonObject.z("operatorNameShort", encryptedCellId);
        }
        String plmn = src.getPlmn();
        if (plmn != null) {
            jsonObject.z("operatorNameLong", plmn);
        }
        return jsonObject;
    }

    @Override
    public WcdmaCellIdentity2 deserialize(c.d.c.l_2 json, Type typeOfT, c.d.c.j_2 context) {
        // json must be a non-null c.d.c.o; the constructor reads it directly.
        return new CellIdentityJson((c.d.c.o) json);
    }

}
