/*
 * Converts CellIdentity2 values to and from Gson JSON objects. serialize always writes mcc and mnc
 * and adds cid and lac only for a known cid. It adds arfcn and bsic only when the cid is known and
 * AndroidVersion.isAndroidN() is also true, and writes the two operator names only when they are
 * non-null. deserialize wraps the object in CellIdentityJson, which reads the same keys back and
 * fills any absent one with Integer.MAX_VALUE or null, so an omitted cid stays omitted on a later
 * serialize.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;

/**
 * Serializer and deserializer for cell identities.
 */
public final class CellIdentitySerializer2 implements JsonSerializerDeserializer<CellIdentity2> {

    /**
     * Read-only CellIdentity2 backed by values copied out of a JSON object; the mcc/mnc variants,
     * class, formatted id and type come from CellIdentity2.CellIdentityHelper.
     */
    private static final class CellIdentityJson implements CellIdentity2 {
        private final String operatorNameLong;

        private int mcc;
        private int mnc;
        private int lac;
        private int cid;

        private final String operatorNameShort;
        private int arfcn;
        private int bsic;

	    @Override
	    public int getMcc2() {
		    return CellIdentity2.CellIdentityHelper.mccOf(this);
	    }

	    @Override
	    public int getMnc2() {
		    return CellIdentity2.CellIdentityHelper.mncOf(this);
	    }

        /**
         * Missing keys become Integer.MAX_VALUE; e.g. {"mcc":214,"mnc":7} yields cid, lac, arfcn
         * and bsic all equal to Integer.MAX_VALUE and both names null.
         */
        public CellIdentityJson(com.google.gson.JsonObject jsonObject) {

            cid = jsonObject.has("cid") ? jsonObject.get("cid").getAsInt() : Integer.MAX_VALUE;
            lac = jsonObject.has("lac") ? jsonObject.get("lac").getAsInt() : Integer.MAX_VALUE;
            mcc = jsonObject.has("mcc") ? jsonObject.get("mcc").getAsInt() : Integer.MAX_VALUE;
            mnc = jsonObject.has("mnc") ? jsonObject.get("mnc").getAsInt() : Integer.MAX_VALUE;
            arfcn = jsonObject.has("arfcn") ? jsonObject.get("arfcn").getAsInt() : Integer.MAX_VALUE;
            bsic = jsonObject.has("bsic") ? jsonObject.get("bsic").getAsInt() : Integer.MAX_VALUE;
            operatorNameShort = jsonObject.has("operatorNameShort") ? jsonObject.get("operatorNameShort").getAsString() : null;
            operatorNameLong = jsonObject.has("operatorNameLong") ? jsonObject.get("operatorNameLong").getAsString() : null;
        }

        @Override
        public int getCid() {
            return cid;
        }

        @Override
        public int getLac() {
            return lac;
        }

        @Override
        public int getMcc() {
            return mcc;
        }

        @Override
        public int getMnc() {
            return mnc;
        }

		@Override
		public int getArfcn() {
			return arfcn;
		}

        @Override
        public int getBsic() {
            return bsic;
        }

	    @Override
	    public Class<?> getCellClass() {
		    return CellIdentity2.CellIdentityHelper.getDataClass(this);
	    }

	    @Override
	    public String getNonEncriptedCellId() {
		    return CellIdentity2.CellIdentityHelper.formatCellId(this);
	    }

        /**
         * Widens the int cid to long, so a missing cid reads as 2147483647.
         */
        @Override
        public long getCellId() {
            return cid;
        }

        /**
         * Returns the short operator name read under "operatorNameShort", the same key serialize
         * writes this value to.
         */
        @Override
        public String getEncryptedCellId() {
            return operatorNameShort;
        }

        /**
         * Returns the long operator name, stored under "operatorNameLong" on both sides.
         */
        @Override
        public String getPlmn() {
            return operatorNameLong;
        }

	    @Override
	    public NetworkType getType() {
		    return CellIdentity2.CellIdentityHelper.getDefaultType(this);
	    }
    }

    @SuppressLint("NewApi")
    @Override
    public com.google.gson.JsonElement serialize(CellIdentity2 src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject object = new com.google.gson.JsonObject();

        object.addProperty("mcc", src.getMcc());
        object.addProperty("mnc", src.getMnc());

        // Integer.MAX_VALUE marks an unknown cid, so cid, lac, arfcn and bsic are skipped
        // together; lac is written even if it is itself MAX_VALUE.
        if (src.getCid() < Integer.MAX_VALUE) {
            object.addProperty("cid", src.getCid());
            object.addProperty("lac", src.getLac());

            if (AndroidVersion.isAndroidN()) {
                object.addProperty("arfcn", src.getArfcn());
                object.addProperty("bsic", src.getBsic());
            }
        }

        String shortName = src.getEncryptedCellId();
        if (shortName != null) {
            object.addProperty("operatorNameShort", shortName);
        }

        String longName = src.getPlmn();
        if (longName != null) {
            object.addProperty("operatorNameLong", longName);
        }

        return object;
    }

    @Override
    public CellIdentity2 deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
	    // The cast requires a JSON object; an array or primitive makes it throw
	    // ClassCastException.
	    return new CellIdentityJson((com.google.gson.JsonObject) json);
    }
}
