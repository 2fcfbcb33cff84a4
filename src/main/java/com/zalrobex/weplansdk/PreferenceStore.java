/*
 * Stores preferences by key for strings, longs and booleans, with default methods that keep ints
 * in the long slot. The static helpers also supply defaults for omitted string and long default
 * values.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

public interface PreferenceStore {

    void setStringPreference(String key, String value);
    /**
     * The int is widened and saved under the same key as a long, so getLongPreference reads back
     * the same value.
     */
    default void setIntPreference(String key, int value) {
        PreferenceStoreDefaults.setIntPreferenceDefault(this, key, value);
    }
    void setLongPreference(String key, long value);
    void setBooleanPreference(String key, boolean value);

    String getStringPreference(String key, String defValue);
    /**
     * Casts the stored long to int; a long beyond int range keeps only its low 32 bits, for
     * example 4294967297 reads as 1.
     */
    default int getIntPreference(String key, int defValue) {
        return PreferenceStoreDefaults.getIntPreferenceDefault(this, key, defValue);
    }
    long getLongPreference(String key, long defValue);
    boolean getBooleanPreference(String key, boolean defValue);

    /** Default implementations for the interface methods **/
    @SuppressWarnings("unused")
    final class PreferenceStoreDefaults {

        public static void setIntPreferenceDefault(PreferenceStore store,
                                                   String key,
                                                   int value) {
            Intrinsics.checkNotNullParameter(key, "key");
            store.setLongPreference(key, value);
        }

        public static int getIntPreferenceDefault(PreferenceStore store,
                                                  String key,
                                                  int defValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            return (int) store.getLongPreference(key, defValue);
        }

        /**
         * When bit 2 of i is set, the default value becomes the empty string; any non-null obj
         * throws immediately.
         */
        public static /* synthetic */ String getStringPreferenceDefault(PreferenceStore store, String key, String defValue, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStringPreference");
            }
            if ((i & 2) != 0) {
                defValue = "";
            }
            return store.getStringPreference(key, defValue);
        }

        /**
         * When bit 2 of i is set, the default value becomes -1; any non-null obj throws
         * immediately.
         */
        public static /* synthetic */ long getLongPreferenceDefault(PreferenceStore store, String key, long defValue, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLongPreference");
            }
            if ((i & 2) != 0) {
                defValue = -1;
            }
            return store.getLongPreference(key, defValue);
        }
    }

}
