/*
 * Converts WCDMA cell identity stats to and from Gson JSON objects. Serializing always writes mcc
 * and mnc, and writes cid, lac, psc and (on newer Android) uarfcn only when cid is below
 * Integer.MAX_VALUE. Deserializing wraps the JsonObject in a private read-only implementation that
 * fills each absent key with Integer.MAX_VALUE, so an object written without cid reads back with
 * cid, lac, psc and uarfcn all at Integer.MAX_VALUE. Type and the non-encrypted id come from the
 * interface's DefaultImpls.
 */
package com.zalrobex.sdk.stats.domain.cell.identity.serializer;

import android.os.Build;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class CellWcdmaIdentityStatSerializer implements JsonSerializer<CellWcdmaIdentityStat>, JsonDeserializer<CellWcdmaIdentityStat> {

    /**
     * Key names shared by serialize and the reading constructor, so renaming one here changes both
     * the written and the read JSON form.
     */
    private static final class Field {
        public static final String CID = "cid";
        public static final String LAC = "lac";
        public static final String MCC = "mcc";
        public static final String MNC = "mnc";
        public static final String PSC = "psc";
        public static final String UARFCN = "uarfcn";
        public static final Field INSTANCE = new Field();
    }

    @Override
    public JsonElement serialize(CellWcdmaIdentityStat src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return null;
        JsonObject json = new JsonObject();

        json.addProperty(Field.MCC, src.getMcc());
        json.addProperty(Field.MNC, src.getMnc());

        // A cid of Integer.MAX_VALUE drops the whole group: cid 1234 writes all four keys, while
        // cid Integer.MAX_VALUE leaves only mcc and mnc.
        if (src.getCid() < Integer.MAX_VALUE) {
            json.addProperty(Field.CID, src.getCid());
            json.addProperty(Field.LAC, src.getLac());
            json.addProperty(Field.PSC, src.getPsc());
            // uarfcn is written only on API 24 (N) or later; on older devices it is absent and
            // reads back as Integer.MAX_VALUE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                json.addProperty(Field.UARFCN, src.getUarfcn());
            }
        }

        return json;
    }

    @Override
    public CellWcdmaIdentityStat deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null) return null;
        // The cast throws ClassCastException if the element is not a JSON object, for example a
        // bare number.
        return new DeserializedWcdmaCellIdentity((JsonObject) json);
    }

    private static final class DeserializedWcdmaCellIdentity implements CellWcdmaIdentityStat {
        private int cid;
        private int lac;
        private int mcc;
        private int mnc;
        private int psc;
        private int uarfcn;

        public DeserializedWcdmaCellIdentity(JsonObject jsonObject) {
            // Each absent key becomes Integer.MAX_VALUE, the same value serialize treats as a
            // missing cid; a present key that is not numeric makes getAsInt throw.
            this.cid = jsonObject.has(Field.CID) ? jsonObject.get(Field.CID).getAsInt() : Integer.MAX_VALUE;
            this.lac = jsonObject.has(Field.LAC) ? jsonObject.get(Field.LAC).getAsInt() : Integer.MAX_VALUE;
            this.mcc = jsonObject.has(Field.MCC) ? jsonObject.get(Field.MCC).getAsInt() : Integer.MAX_VALUE;
            this.mnc = jsonObject.has(Field.MNC) ? jsonObject.get(Field.MNC).getAsInt() : Integer.MAX_VALUE;
            this.psc = jsonObject.has(Field.PSC) ? jsonObject.get(Field.PSC).getAsInt() : Integer.MAX_VALUE;
            this.uarfcn = jsonObject.has(Field.UARFCN) ? jsonObject.get(Field.UARFCN).getAsInt() : Integer.MAX_VALUE;
        }

        @Override
        public long getCellId() {
            // The long cell id is just the int cid widened, so an absent cid gives
            // Integer.MAX_VALUE here as well.
            return this.cid;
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
            return CellWcdmaIdentityStat.DefaultImpls.getNonEncriptedCellId(this);
        }

        @Override
        public int getPsc() {
            return this.psc;
        }

        @Override
        public CellTypeStat getType() {
            return CellWcdmaIdentityStat.DefaultImpls.getType(this);
        }

        @Override
        public int getUarfcn() {
            return this.uarfcn;
        }
    }
}
