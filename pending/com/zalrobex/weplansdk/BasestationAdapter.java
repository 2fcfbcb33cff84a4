package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

/**
 * Converts CDMA cell identities to and from JSON. Integer.MAX_VALUE marks a missing numeric field
 * in both directions.
 */
public final class BasestationAdapter implements JsonSerializerDeserializer<CdmaCellIdentity> {
    private static final class BasestationJsonModel implements CdmaCellIdentity {
        private int basestationId;
        private int latitude;
        private int longitude;
        private int networkId;
        private final String operatorNameLongValue;
        private final String operatorNameShortValue;
        private int systemId;

        public BasestationJsonModel(c.d.c.o jsonObject) {
            String operatorNameShort;
            g.y.d.i_2.e(jsonObject, "jsonObject");
            // Absent keys read as Integer.MAX_VALUE, the marker serialize checks. For example,
            // {"systemId": 5} yields basestationId MAX_VALUE, which serializes back to an empty
            // object.
            int noValue = Integer.MAX_VALUE;
            this.basestationId = jsonObject.I("basestationId") ? jsonObject.F("basestationId").i() : Integer.MAX_VALUE;
            this.latitude = jsonObject.I("latitude") ? jsonObject.F("latitude").i() : Integer.MAX_VALUE;
            this.longitude = jsonObject.I("longitude") ? jsonObject.F("longitude").i() : Integer.MAX_VALUE;
            this.networkId = jsonObject.I("networkId") ? jsonObject.F("networkId").i() : Integer.MAX_VALUE;
            this.systemId = jsonObject.I("systemId") ? jsonObject.F("systemId").i() : noValue;
            String operatorNameLong = null;
            // Each operator name stays null when its key is absent.
            if (jsonObject.I("operatorNameShort")) {
                c.d.c.l_2 shortElement = jsonObject.F("operatorNameShort");
                g.y.d.i_2.d(shortElement, "jsonObject.get(Field.OPERATOR_NAME_SHORT)");
                operatorNameShort = shortElement.p();
            } else {
                operatorNameShort = null;
            }
            this.operatorNameShortValue = operatorNameShort;
            if (jsonObject.I("operatorNameLong")) {
                c.d.c.l_2 longElement = jsonObject.F("operatorNameLong");
                g.y.d.i_2.d(longElement, "jsonObject.get(Field.OPERATOR_NAME_LONG)");
                operatorNameLong = longElement.p();
            }
            this.operatorNameLongValue = operatorNameLong;
        }

        @Override
        public Class<?> getCellClass() {
            return CdmaCellIdentity.Defaults.getDataClass(this);
        }

        /**
         * The long operator name is exposed as the PLMN and the short one as the encrypted cell
         * id. serialize writes them back under the same keys.
         */
        @Override
        public String getPlmn() {
            return this.operatorNameLongValue;
        }

        @Override
        public String getEncryptedCellId() {
            return this.operatorNameShortValue;
        }

        @Override
        public int getMcc2() {
            return CdmaCellIdentity.Defaults.mccOf(this);
        }

        @Override
        public int getMnc2() {
            return CdmaCellIdentity.Defaults.mncOf(this);
        }

        @Override
        public int getBasestationId() {
            return this.basestationId;
        }

        /**
         * The cell id is the basestation id widened to long, so a missing id reads as
         * Integer.MAX_VALUE.
         */
        @Override
        public long getCellId() {
            return getBasestationId();
        }

        @Override
        public int getLatitude() {
            return this.latitude;
        }

        @Override
        public int getLongitude() {
            return this.longitude;
        }

        @Override
        public int getNetworkId() {
            return this.networkId;
        }

        @Override
        public String getNonEncriptedCellId() {
            return CdmaCellIdentity.Defaults.formatCellId(this);
        }

        @Override
        public int getSystemId() {
            return this.systemId;
        }

        @Override
        public NetworkType getType() {
            return CdmaCellIdentity.Defaults.getDefaultType(this);
        }
    }

    @Override
    public c.d.c.l_2 serialize(CdmaCellIdentity cdmaCellIdentity, Type type, c.d.c.r context) {
        g.y.d.i_2.e(cdmaCellIdentity, "src");
        g.y.d.i_2.e(type, "typeOfSrc");
        g.y.d.i_2.e(context, "context");
        c.d.c.o json = new c.d.c.o();
        // With no basestation id below MAX_VALUE, nothing is written and the result is an empty
        // object, even if other fields are set.
        if (cdmaCellIdentity.getBasestationId() < Integer.MAX_VALUE) {
            json.y("basestationId", cdmaCellIdentity.getBasestationId());
            json.y("latitude", cdmaCellIdentity.getLatitude());
            json.y("longitude", cdmaCellIdentity.getLongitude());
            json.y("networkId", cdmaCellIdentity.getNetworkId());
            json.y("systemId", cdmaCellIdentity.getSystemId());
            String encryptedCellId = cdmaCellIdentity.getEncryptedCellId();
            if (encryptedCellId != null) {
                json.z("operatorNameShort", encryptedCellId);
            }
            String plmn = cdmaCellIdentity.getPlmn();
            if (plmn != null) {
                json.z("operatorNameLong", plmn);
            }
        }
        return json;
    }

    @Override
    public CdmaCellIdentity deserialize(c.d.c.l_2 json, Type type, c.d.c.j_2 context) {
        g.y.d.i_2.e(json, "json");
        g.y.d.i_2.e(type, "typeOfT");
        g.y.d.i_2.e(context, "context");
        // Any element that is not of the cast type throws ClassCastException here.
        return new BasestationJsonModel((c.d.c.o) json);
    }
}
