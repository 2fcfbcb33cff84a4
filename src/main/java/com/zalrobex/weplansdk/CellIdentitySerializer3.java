/*
 * Converts a CellIdentity3 to and from JSON. Serialization always writes mcc and mnc. It writes
 * the radio fields only when ci is below Integer.MAX_VALUE, and earfcn and bandwidth only when the
 * running Android version supports them. It writes the values of getEncryptedCellId and getPlmn
 * under the keys operatorNameShort and operatorNameLong when they are non-null. Deserialization
 * wraps the JsonObject in CellIdentityJson, which parses each numeric key lazily and reads both
 * strings up front. A missing numeric key comes back as Integer.MAX_VALUE, the same value
 * serialize treats as absent.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CellIdentitySerializer3 implements JsonSerializerDeserializer<CellIdentity3> {

    @SuppressLint("NewApi")
    @Override
    public JsonElement serialize(CellIdentity3 src, Type typeOfSrc, JsonSerializationContext context) {
        // Each Kotlin null check throws at entry if its argument is null, so no JSON is built for
        // a null source.
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");

        final JsonObject json = new JsonObject();
        json.addProperty("mcc", src.getMcc());
        json.addProperty("mnc", src.getMnc());
        // Integer.MAX_VALUE marks an unknown ci. With ci 12345, ci, pci and tac are written, and
        // earfcn and bandwidth are added if the version allows. With ci MAX_VALUE, only mcc, mnc
        // and the names are written, and a round trip reads the other fields back as MAX_VALUE.
        if (src.getCi() < Integer.MAX_VALUE) {
            json.addProperty("ci", src.getCi());
            json.addProperty("pci", src.getPci());
            json.addProperty("tac", src.getTac());
            // On versions without support the key is missing, so the deserialized getEarfcn
            // returns Integer.MAX_VALUE.
            if (AndroidVersion.isEarfcnSupported()) {
                json.addProperty("earfcn", src.getEarfcn());
            }
            if (AndroidVersion.isBandwidthSupported()) {
                json.addProperty("bandwidth", src.getFrequencyBand());
            }
        }

        // Null strings are skipped here, and deserialization maps a missing key back to null.
        final String operatorNameShort = src.getEncryptedCellId();
        if (operatorNameShort != null) {
            json.addProperty("operatorNameShort", operatorNameShort);
        }
        final String operatorNameLong = src.getPlmn();
        if (operatorNameLong != null) {
            json.addProperty("operatorNameLong", operatorNameLong);
        }
        return json;
    }

    @Override
    public CellIdentity3 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // The cast throws ClassCastException when the element is a JSON array or primitive instead
        // of an object.
        return new CellIdentityJson((JsonObject) json);
    }

    /**
     * A read-only CellIdentity3 backed by the given JsonObject. The lazy closures keep a reference
     * to that object, so a change made to it before a field's first read is seen by that read.
     */
    static final class CellIdentityJson implements CellIdentity3 {

        /**
         * Each delegate reads its key at most once and caches the boxed result. If the read
         * throws, Kotlin lazy caches nothing, so the next getter call tries again.
         */
        private final Lazy ci$delegate;
        private final Lazy mcc$delegate;
        private final Lazy mnc$delegate;
        private final Lazy pci$delegate;
        private final Lazy tac$delegate;
        private final Lazy earfcn$delegate;
        private final Lazy bandwidth$delegate;
        private final String operatorNameShort;
        private final String operatorNameLong;

        public CellIdentityJson(final JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.ci$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("ci");
                    // Only a missing key falls back to MAX_VALUE. An explicit JSON null or a
                    // non-numeric string such as "abc" still reaches getAsInt, which throws from
                    // the getter.
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.mcc$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("mcc");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.mnc$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("mnc");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.pci$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("pci");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.tac$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("tac");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.earfcn$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("earfcn");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            this.bandwidth$delegate = LazyKt.lazy(new Function0<Integer>() {
                public final int readValue() {
                    JsonElement jsonElement = json.get("bandwidth");
                    return jsonElement != null ? jsonElement.getAsInt() : Integer.MAX_VALUE;
                }

                @Override
                public Integer invoke() {
                    return readValue();
                }
            });
            // The strings are read eagerly. An object or array value therefore makes construction
            // throw, whereas a bad numeric key throws only when its getter is called.
            final JsonElement operatorNameShort = json.get("operatorNameShort");
            this.operatorNameShort = operatorNameShort != null ? operatorNameShort.getAsString() : null;
            final JsonElement operatorNameLong = json.get("operatorNameLong");
            this.operatorNameLong = operatorNameLong != null ? operatorNameLong.getAsString() : null;
        }

        private final int getBandwidth() {
            return ((Number) bandwidth$delegate.getValue()).intValue();
        }

        private final int ciValue() {
            return ((Number) ci$delegate.getValue()).intValue();
        }

        private final int earfcnValue() {
            return ((Number) earfcn$delegate.getValue()).intValue();
        }

        private final int mccValue() {
            return ((Number) mcc$delegate.getValue()).intValue();
        }

        private final int mncValue() {
            return ((Number) mnc$delegate.getValue()).intValue();
        }

        private final int pciValue() {
            return ((Number) pci$delegate.getValue()).intValue();
        }

        private final int tacValue() {
            return ((Number) tac$delegate.getValue()).intValue();
        }

        /**
         * Widens the int ci to long, so a missing ci yields 2147483647.
         */
        @Override
        public long getCellId() {
            return ciValue();
        }

        @Override
        public int getCi() {
            return ciValue();
        }

        @Override
        public Class<?> getCellClass() {
            return CellIdentity3.CellIdentityDefaults.cellClassOf(this);
        }

        @Override
        public RadioTechnology getRadioTech() {
            return CellIdentity3.CellIdentityDefaults.radioTechOf(this);
        }

        @Override
        public int getEarfcn() {
            return earfcnValue();
        }

        @Override
        public String getEncryptedCellId() {
            return operatorNameShort;
        }

        @Override
        public int getMcc() {
            return mccValue();
        }

        @Override
        public int getMnc() {
            return mncValue();
        }

        /**
         * mcc2, mnc2, the non-encrypted id, the type, the class and the radio technology are all
         * computed by CellIdentityDefaults from this object's own getters.
         */
        @Override
        public int getMcc2() {
            return CellIdentity3.CellIdentityDefaults.mccOf(this);
        }

        @Override
        public int getMnc2() {
            return CellIdentity3.CellIdentityDefaults.mncOf(this);
        }

        @Override
        public String getNonEncriptedCellId() {
            return CellIdentity3.CellIdentityDefaults.formatCellId(this);
        }

        @Override
        public String getPlmn() {
            return operatorNameLong;
        }

        @Override
        public int getPci() {
            return pciValue();
        }

        @Override
        public int getTac() {
            return tacValue();
        }

        @Override
        public NetworkType getType() {
            return CellIdentity3.CellIdentityDefaults.cellTypeOf(this);
        }

        /**
         * Reads the bandwidth key, the same key serialize fills from getFrequencyBand, so the
         * value survives a round trip.
         */
        @Override
        public int getFrequencyBand() {
            return getBandwidth();
        }
    }
}
