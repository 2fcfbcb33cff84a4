/*
 * Declares a writer that saves a data string with an extra string; the nested helper supplies an
 * empty extra when a caller omits it.
 */
package com.zalrobex.weplansdk;

public interface DatabaseWriter {
    void saveToDatabase(String data, String extra);

    public static final class DatabaseWriterDefaults {
        public static void saveToDatabase$default(DatabaseWriter databaseWriter, String data, String extra, int mask, Object obj) {
            // A non-null trailing argument marks a super call, which this bridge does not support,
            // so it throws instead of delegating.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveToDatabase");
            }
            if ((mask & 2) != 0) {
                extra = "";
            }
            databaseWriter.saveToDatabase(data, extra);
        }
    }
}
