/*
 * Enumerates the radio technologies a cell stat can have, tying each to an integer type code, a
 * display name, and the identity and signal classes used for that technology. The companion
 * resolves a constant from either the code or the name by scanning values() in declaration order.
 * Both lookups return UNKNOWN when nothing matches, so callers never receive null.
 */
package com.zalrobex.sdk.stats.domain.cell;

import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrSignalStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CellTypeStat {
    /**
     * UNKNOWN holds code -1 and uses Unit.class for both classes, as it has no identity or signal
     * type of its own.
     */
    UNKNOWN(-1, "Unknown", Unit.class, Unit.class),
    CDMA(1, "CDMA", CellCdmaIdentityStat.class, CellCdmaSignalStat.class),
    GSM(2, "GSM", CellGsmIdentityStat.class, CellGsmSignalStat.class),
    WCDMA(3, "WCDMA", CellWcdmaIdentityStat.class, CellWcdmaSignalStat.class),
    LTE(4, "LTE", CellLteIdentityStat.class, CellLteSignalStat.class),
    NR(5, "NR", CellNrIdentityStat.class, CellNrSignalStat.class);
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.get(String), for Kotlin callers.
     */
    public static CellTypeStat get(String name) {
        return Companion.get(name);
    }
    /**
     * Identity class for this technology, paired with signalClazz below; every constant passes a
     * class literal, so neither field is null.
     */
    private final Class<?> identityClazz;
    private final String readableName;
    private final Class<?> signalClazz;
    /**
     * Codes are distinct across constants (-1 and 1 to 5), so the int lookup can match at most
     * one.
     */
    private final int type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns the first stat with the given type code, or UNKNOWN
        public final CellTypeStat get(int type) {
            CellTypeStat match = null;
            int length = CellTypeStat.values().length;
            for (int i = 0; i < length; i++) {
                CellTypeStat candidate = CellTypeStat.values()[i];
                if (candidate.getType() == type) {
                    match = candidate;
                    break;
                }
            }
            // Any code outside the table, such as 0 or 6, gives UNKNOWN; get(-1) gives UNKNOWN
            // too, by matching it directly.
            return match == null ? CellTypeStat.UNKNOWN : match;
        }

        // Returns the first stat whose readable name matches, or UNKNOWN
        public final CellTypeStat get(String name) {
            // A null name fails here with an exception rather than returning UNKNOWN.
            Intrinsics.checkNotNullParameter(name, "name");
            CellTypeStat match = null;
            int length = CellTypeStat.values().length;
            for (int i = 0; i < length; i++) {
                CellTypeStat candidate = CellTypeStat.values()[i];
                // Case-sensitive equals: get("LTE") gives LTE, but get("Lte") gives UNKNOWN.
                if (Intrinsics.areEqual(candidate.getReadableName(), name)) {
                    match = candidate;
                    break;
                }
            }
            return match == null ? CellTypeStat.UNKNOWN : match;
        }
    }

    private CellTypeStat(int type, String readableName, Class<?> identityClazz, Class<?> signalClazz) {
        this.type = type;
        this.readableName = readableName;
        this.identityClazz = identityClazz;
        this.signalClazz = signalClazz;
    }

    public final Class<?> getIdentityClazz() {
        return this.identityClazz;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final Class<?> getSignalClazz() {
        return this.signalClazz;
    }

    public final int getType() {
        return this.type;
    }
}
