package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;

/**
 * Serializer and deserializer for cell identities.
 */
public final class CellIdentitySerializer2 implements JsonSerializerDeserializer<CellIdentity2> {

    /**
     * Integer.MAX_VALUE is the fallback for each numeric field and stands for "not present".
     * Operator names fall back to null.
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

        public CellIdentityJson(c.d.c.o jsonObject) {

            cid = jsonObject.I("cid") ? jsonObject.F("cid").i() : Integer.MAX_VALUE;
            lac = jsonObject.I("lac") ? jsonObject.F("lac").i() : Integer.MAX_VALUE;
            mcc = jsonObject.I("mcc") ? jsonObject.F("mcc").i() : Integer.MAX_VALUE;
            mnc = jsonObject.I("mnc") ? jsonObject.F("mnc").i() : Integer.MAX_VALUE;
            arfcn = jsonObject.I("arfcn") ? jsonObject.F("arfcn").i() : Integer.MAX_VALUE;
            bsic = jsonObject.I("bsic") ? jsonObject.F("bsic").i() : Integer.MAX_VALUE;
            operatorNameShort = jsonObject.I("operatorNameShort") ? jsonObject.F("operatorNameShort").p() : null;
            operatorNameLong = jsonObject.I("operatorNameLong") ? jsonObject.F("operatorNameLong").p() : null;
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
	    public Class<?> getDataClass() {
		    return CellIdentity2.CellIdentityHelper.getDataClass(this);
	    }

	    @Override
	    public String getNonEncriptedCellId() {
		    return CellIdentity2.CellIdentityHelper.formatCellId(this);
	    }

        @Override
        public long getCellId() {
            return cid;
        }

        @Override
        public String getOperatorNameShort() {
            return operatorNameShort;
        }

        @Override
        public String getOperatorNameLong() {
            return operatorNameLong;
        }

	    @Override
	    public NetworkType getType() {
		    return CellIdentity2.CellIdentityHelper.getDefaultType(this);
	    }
    }

    @SuppressLint("NewApi")
    @Override
    public c.d.c.l_2 serialize(CellIdentity2 src, Type typeOfSrc, c.d.c.r context) {
        c.d.c.o object = new c.d.c.o();

        // mcc and mnc are always written, even when they hold Integer.MAX_VALUE.
        object.y("mcc", src.getMcc());
        object.y("mnc", src.getMnc());

        // A cid of Integer.MAX_VALUE counts as absent, so cid, lac, arfcn and bsic are all
        // omitted. Reading the result back gives Integer.MAX_VALUE for all four, even if lac was
        // real.
        if (src.getCid() < Integer.MAX_VALUE) {
            object.y("cid", src.getCid());
            object.y("lac", src.getLac());

            // Below Android N, arfcn and bsic are not written, so they read back as
            // Integer.MAX_VALUE.
            if (AndroidVersion.isAndroidN()) {
                object.y("arfcn", src.getArfcn());
                object.y("bsic", src.getBsic());
            }
        }

        String shortName = src.getOperatorNameShort();
        // Null names are left out, and reading them back gives null again.
        if (shortName != null) {
            object.z("operatorNameShort", shortName);
        }

        String longName = src.getOperatorNameLong();
        if (longName != null) {
            object.z("operatorNameLong", longName);
        }

        return object;
    }

    @Override
    public CellIdentity2 deserialize(c.d.c.l_2 json, Type typeOfT, c.d.c.j_2 context) {
	    // The element is cast to the object type, so any other kind of element throws
	    // ClassCastException.
	    return new CellIdentityJson((c.d.c.o) json);
    }
}
