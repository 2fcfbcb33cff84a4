/*
 * Lists connection kinds, each with a numeric type code and a readable name, and resolves either a
 * code or a name back to its constant, falling back to UNKNOWN when nothing matches.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ConnectionStat {
    UNKNOWN(-1, "Unknown"),
    WIFI(1, "Wifi"),
    MOBILE(2, "Mobile"),
    ROAMING(3, "Roaming"),
    TETHERING(4, "Tethering");

    public static final Companion Companion = new Companion(null);
    /**
     * Codes are distinct, so the numeric lookup can match at most one constant.
     */
    private final int type;
    /**
     * The string lookup matches this name, not the constant name.
     */
    private final String readableName;

    ConnectionStat(int i, String str) {
        this.type = i;
        this.readableName = str;
    }

    public final int getType() {
        return this.type;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Linear scan by code, e.g. get(3) gives ROAMING; a code no constant carries, such as 0,
         * gives UNKNOWN, as does -1, UNKNOWN's own code.
         */
        public final ConnectionStat get(int i) {
            ConnectionStat connectionStat;
            ConnectionStat[] values = ConnectionStat.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    connectionStat = null;
                    break;
                }
                connectionStat = values[i2];
                if (connectionStat.getType() == i) {
                    break;
                }
                i2++;
            }
            ConnectionStat connectionStat2 = connectionStat;
            return connectionStat2 == null ? ConnectionStat.UNKNOWN : connectionStat2;
        }

        /**
         * Exact, case-sensitive match, so "Wifi" gives WIFI but "WIFI" or null gives UNKNOWN.
         */
        public final ConnectionStat get(String str) {
            ConnectionStat connectionStat;
            ConnectionStat[] values = ConnectionStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    connectionStat = null;
                    break;
                }
                connectionStat = values[i];
                if (connectionStat.getReadableName().equals(str)) {
                    break;
                }
                i++;
            }
            ConnectionStat connectionStat2 = connectionStat;
            return connectionStat2 == null ? ConnectionStat.UNKNOWN : connectionStat2;
        }
    }
}
