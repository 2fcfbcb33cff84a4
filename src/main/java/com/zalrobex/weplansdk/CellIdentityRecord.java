/*
 * Holds a Gson-serialisable cell identity: a cell id plus an integer network type code, with a
 * location area or tracking area field for some subtypes. fromCellIdentity tests the wrapper
 * against three concrete types in order and builds the matching record. Each subtype fixes the
 * type code through NetworkType, so callers never supply it. Only fields marked @Expose are
 * written when Gson is set to require that annotation.
 */
package com.zalrobex.weplansdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class CellIdentityRecord {

    public static final Companion Companion = new Companion();

    @Expose
    @SerializedName("cellId")
    private final long cellId;
    @Expose
    @SerializedName("type")
    private final int type;

    /**
     * A private constructor limits subclasses to the four nested records, so type always holds one
     * of their NetworkType codes.
     */
    private CellIdentityRecord(long cellId, int type) {
        this.cellId = cellId;
        this.type = type;
    }

    public static final class WcdmaCellRecord extends CellIdentityRecord {
        @Expose
        @SerializedName("lac")
        private final int lac;

        public WcdmaCellRecord(long cellId, int lac) {
            super(cellId, NetworkType.WCDMA.getCode());
            this.lac = lac;
        }

        @Override
        public String toString() {
            // The string shows only lac and leaves out cellId and type.
            return "CellWCDMA: {lac: " + lac + "}";
        }
    }

    public static final class LteCellRecord extends CellIdentityRecord {
        @Expose
        @SerializedName("tac")
        private final int tac;

        public LteCellRecord(long cellId, int tac) {
            super(cellId, NetworkType.LTE.getCode());
            this.tac = tac;
        }

        @Override
        public String toString() {
            return "CellLTE: {tac: " + tac + "}";
        }
    }

    public static final class NrCellRecord extends CellIdentityRecord {
        @Expose
        @SerializedName("tac")
        private final int tac;

        public NrCellRecord(long cellId, int tac) {
            super(cellId, NetworkType.NR.getCode());
            this.tac = tac;
        }

        @Override
        public String toString() {
            return "CellNR: {tac: " + tac + "}";
        }
    }

    /**
     * Carries only cellId and the unknown type code. It adds no area field and does not override
     * toString.
     */
    public static final class UnknownCellRecord extends CellIdentityRecord {
        public UnknownCellRecord(long cellId) {
            super(cellId, NetworkType.UNKNOWN.getCode());
        }
    }

    public static final class Companion {

        private Companion() {}

        public final CellIdentityRecord fromCellIdentity(CellIdentityWrapper cellIdentity) {
            if (cellIdentity instanceof WcdmaCellIdentity2) {
                return new WcdmaCellRecord(cellIdentity.getCellId(), ((WcdmaCellIdentity2) cellIdentity).getLac());
            }
            if (cellIdentity instanceof CellIdentity3) {
                return new LteCellRecord(cellIdentity.getCellId(), ((CellIdentity3) cellIdentity).getTac());
            }
            // On releases before Q, this branch is skipped even for a CellIdentityExtended, so
            // such a cell becomes an UnknownCellRecord.
            if (AndroidVersion.isAtLeastQ() && cellIdentity instanceof CellIdentityExtended) {
                return new NrCellRecord(cellIdentity.getCellId(), ((CellIdentityExtended) cellIdentity).getTac());
            }
            // Any wrapper that matches none of the checks still keeps its cell id and gets the
            // unknown type code.
            return new UnknownCellRecord(cellIdentity.getCellId());
        }
    }
}
