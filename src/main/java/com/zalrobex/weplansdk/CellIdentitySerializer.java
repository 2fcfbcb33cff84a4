/*
 * Converts WCDMA cell identities to and from Gson JSON objects. serialize reads any
 * WcdmaCellIdentity2 and writes named properties. deserialize wraps the object in
 * CellIdentityJson, which copies every field once in its constructor and answers the interface
 * from those copies. Integer.MAX_VALUE marks a missing numeric field on both sides. An identity
 * whose cid is MAX_VALUE therefore loses cid, lac, psc and uarfcn on the way out and gets
 * MAX_VALUE back for each of them on the way in.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;

public final class CellIdentitySerializer implements JsonSerializerDeserializer<WcdmaCellIdentity2> {

    /**
     * Values come only from the constructor. Derived values (mcc2, mnc2, the cell id string and
     * the radio type) come from the shared WcdmaCellIdentityDefaults helpers and are not stored.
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

        public CellIdentityJson(com.google.gson.JsonObject jsonObject) {
            // Default for uarfcn, replaced only when the key is present. The other numeric keys
            // use the same MAX_VALUE default inline.
            int i = Integer.MAX_VALUE;
            this.cid = jsonObject.has("cid") ? jsonObject.get("cid").getAsInt() : Integer.MAX_VALUE;
            this.lac = jsonObject.has("lac") ? jsonObject.get("lac").getAsInt() : Integer.MAX_VALUE;
            this.mcc = jsonObject.has("mcc") ? jsonObject.get("mcc").getAsInt() : Integer.MAX_VALUE;
            this.mnc = jsonObject.has("mnc") ? jsonObject.get("mnc").getAsInt() : Integer.MAX_VALUE;
            this.psc = jsonObject.has("psc") ? jsonObject.get("psc").getAsInt() : Integer.MAX_VALUE;
            if (jsonObject.has("uarfcn")) {
                i = jsonObject.get("uarfcn").getAsInt();
            }
            this.uarfcn = i;
            // Absent name keys give null. WcdmaCellIdentity instead returns "" when a name is
            // unavailable.
            this.operatorNameShort = jsonObject.has("operatorNameShort") ? jsonObject.get("operatorNameShort").getAsString() : null;
            this.operatorNameLong = jsonObject.has("operatorNameLong") ? jsonObject.get("operatorNameLong").getAsString() : null;
        }

        @Override
        public Class<?> getCellClass() {
            return CellIdentityWrapper.CellClassHelper.getCellClass(this);
        }

        @Override
        public String getPlmn() {
            // getPlmn reads the "operatorNameLong" key and getEncryptedCellId reads the
            // "operatorNameShort" key, which mirrors the keys serialize writes them to.
            return this.operatorNameLong;
        }

        @Override
        public String getEncryptedCellId() {
            return this.operatorNameShort;
        }

        @Override
        public int getMcc2() {
            return WcdmaCellIdentity2.WcdmaCellIdentityDefaults.INSTANCE.getMobileCountryCode(this);
        }

        @Override
        public int getMnc2() {
            return WcdmaCellIdentity2.WcdmaCellIdentityDefaults.INSTANCE.getMobileNetworkCode(this);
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
            return WcdmaCellIdentity2.WcdmaCellIdentityDefaults.INSTANCE.toCellIdString(this);
        }

        @Override
        public int getPsc() {
            return this.psc;
        }

        @Override
        public NetworkType getType() {
            return WcdmaCellIdentity2.WcdmaCellIdentityDefaults.INSTANCE.getRadioType(this);
        }

        @Override
        public int getUarfcn() {
            return this.uarfcn;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public com.google.gson.JsonElement serialize(WcdmaCellIdentity2 src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        // mcc and mnc are written every time, even when they hold MAX_VALUE.
        jsonObject.addProperty("mcc", src.getMcc());
        jsonObject.addProperty("mnc", src.getMnc());
        // Example: cid 4321 writes cid, lac and psc. A cid of MAX_VALUE writes none of them, and
        // the reader restores MAX_VALUE for each.
        if (src.getCid() < Integer.MAX_VALUE) {
            jsonObject.addProperty("cid", src.getCid());
            jsonObject.addProperty("lac", src.getLac());
            jsonObject.addProperty("psc", src.getPsc());
            // uarfcn is written only on Nougat or later. On older devices the key is missing, so
            // deserialization falls back to MAX_VALUE.
            if (AndroidVersion.isAtLeastNougat()) {
                jsonObject.addProperty("uarfcn", src.getUarfcn());
            }
        }
        String encryptedCellId = src.getEncryptedCellId();
        // Null names are skipped and come back as null. An empty string is written and is read
        // back as empty.
        if (encryptedCellId != null) {
            jsonObject.addProperty("operatorNameShort", encryptedCellId);
        }
        String plmn = src.getPlmn();
        if (plmn != null) {
            jsonObject.addProperty("operatorNameLong", plmn);
        }
        return jsonObject;
    }

    @Override
    public WcdmaCellIdentity2 deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        // json must be a non-null com.google.gson.JsonObject; the constructor reads it directly.
        return new CellIdentityJson((com.google.gson.JsonObject) json);
    }

}
