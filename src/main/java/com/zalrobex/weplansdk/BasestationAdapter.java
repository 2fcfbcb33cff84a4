/*
 * Converts CDMA base station identities to and from Gson JSON. serialize reads the
 * CdmaCellIdentity getters into a flat object, and deserialize wraps the incoming object in
 * BasestationJsonModel, which reads the same keys back. Integer.MAX_VALUE marks an absent integer
 * on both sides: the model stores it for missing keys, and serialize writes nothing when the base
 * station id equals it. Such an identity therefore becomes {} and comes back with every integer at
 * MAX_VALUE and both names null.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class BasestationAdapter implements JsonSerializerDeserializer<CdmaCellIdentity> {
    /**
     * Parses every field once in its constructor. Its getters then only return the stored values
     * or delegate to CdmaCellIdentity.Defaults.
     */
    private static final class BasestationJsonModel implements CdmaCellIdentity {
        private int basestationId;
        private int latitude;
        private int longitude;
        private int networkId;
        private final String operatorNameLongValue;
        private final String operatorNameShortValue;
        private int systemId;

        public BasestationJsonModel(com.google.gson.JsonObject jsonObject) {
            String operatorNameShort;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            // Any absent integer key becomes Integer.MAX_VALUE, the same limit that serialize
            // tests the base station id against.
            int noValue = Integer.MAX_VALUE;
            this.basestationId = jsonObject.has("basestationId") ? jsonObject.get("basestationId").getAsInt() : Integer.MAX_VALUE;
            this.latitude = jsonObject.has("latitude") ? jsonObject.get("latitude").getAsInt() : Integer.MAX_VALUE;
            this.longitude = jsonObject.has("longitude") ? jsonObject.get("longitude").getAsInt() : Integer.MAX_VALUE;
            this.networkId = jsonObject.has("networkId") ? jsonObject.get("networkId").getAsInt() : Integer.MAX_VALUE;
            this.systemId = jsonObject.has("systemId") ? jsonObject.get("systemId").getAsInt() : noValue;
            String operatorNameLong = null;
            // Each operator name is read only when its key is present and otherwise stays null,
            // which serialize then leaves out.
            if (jsonObject.has("operatorNameShort")) {
                com.google.gson.JsonElement shortElement = jsonObject.get("operatorNameShort");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shortElement, "jsonObject.get(Field.OPERATOR_NAME_SHORT)");
                operatorNameShort = shortElement.getAsString();
            } else {
                operatorNameShort = null;
            }
            this.operatorNameShortValue = operatorNameShort;
            if (jsonObject.has("operatorNameLong")) {
                com.google.gson.JsonElement longElement = jsonObject.get("operatorNameLong");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(longElement, "jsonObject.get(Field.OPERATOR_NAME_LONG)");
                operatorNameLong = longElement.getAsString();
            }
            this.operatorNameLongValue = operatorNameLong;
        }

        @Override
        public Class<?> getCellClass() {
            return CdmaCellIdentity.Defaults.getCellClass(this);
        }

        /**
         * The long operator name is returned as the PLMN and the short name as the encrypted cell
         * id. serialize writes them back under operatorNameLong and operatorNameShort, so a round
         * trip keeps both.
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
            return CdmaCellIdentity.Defaults.defaultInt(this);
        }

        @Override
        public int getMnc2() {
            return CdmaCellIdentity.Defaults.defaultInt(this);
        }

        @Override
        public int getBasestationId() {
            return this.basestationId;
        }

        /**
         * The cell id is the base station id widened to long, so a missing id reads as 2147483647.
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
            return CdmaCellIdentity.Defaults.cellIdAsString(this);
        }

        @Override
        public int getSystemId() {
            return this.systemId;
        }

        @Override
        public NetworkType getType() {
            return CdmaCellIdentity.Defaults.getNetworkType(this);
        }
    }

    @Override
    public com.google.gson.JsonElement serialize(CdmaCellIdentity cdmaCellIdentity, Type type, com.google.gson.JsonSerializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cdmaCellIdentity, "src");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "typeOfSrc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // Only an identity whose base station id is below Integer.MAX_VALUE gets any field
        // written. Location, network and system ids are written as stored, including MAX_VALUE
        // when they were absent.
        if (cdmaCellIdentity.getBasestationId() < Integer.MAX_VALUE) {
            json.addProperty("basestationId", cdmaCellIdentity.getBasestationId());
            json.addProperty("latitude", cdmaCellIdentity.getLatitude());
            json.addProperty("longitude", cdmaCellIdentity.getLongitude());
            json.addProperty("networkId", cdmaCellIdentity.getNetworkId());
            json.addProperty("systemId", cdmaCellIdentity.getSystemId());
            String encryptedCellId = cdmaCellIdentity.getEncryptedCellId();
            if (encryptedCellId != null) {
                json.addProperty("operatorNameShort", encryptedCellId);
            }
            String plmn = cdmaCellIdentity.getPlmn();
            if (plmn != null) {
                json.addProperty("operatorNameLong", plmn);
            }
        }
        return json;
    }

    @Override
    public CdmaCellIdentity deserialize(com.google.gson.JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "typeOfT");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The element is cast to JsonObject, so a JSON array or primitive throws
        // ClassCastException instead of producing a model.
        return new BasestationJsonModel((com.google.gson.JsonObject) json);
    }
}
