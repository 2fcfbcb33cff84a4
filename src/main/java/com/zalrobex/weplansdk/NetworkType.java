/*
 * Enumerates radio technologies, each pairing an integer code with two descriptors that name the
 * cell-identity and signal classes for that technology. fromCode, also reached through the
 * Companion's get, maps a code back to its constant and falls back to UNKNOWN. getClasses and
 * getType return the two descriptors as stored.
 */
package com.zalrobex.weplansdk;

public enum NetworkType {
    UNKNOWN(-1, new SignalDescriptor.DefaultDescriptor(CellIdentityWrapper.class, SignalInfo.class), new SignalDescriptor.ExtendedDescriptor(CellInfo3.class, CellSignal2.class)),
    CDMA(1, new SignalDescriptor.DefaultDescriptor(CdmaCellIdentity.class, EvdoCdmaSignal.class), new SignalDescriptor.ExtendedDescriptor(CellInfo3.class, CellSignal2.class)),
    GSM(2, new SignalDescriptor.DefaultDescriptor(CellIdentity2.class, GsmSignalData.class), new SignalDescriptor.ExtendedDescriptor(GsmCell.class, CellSignal.class)),
    WCDMA(3, new SignalDescriptor.DefaultDescriptor(WcdmaCellIdentity2.class, WcdmaSignalStrength.class), new SignalDescriptor.ExtendedDescriptor(WcdmaCell.class, WcdmaSignal.class)),
    LTE(4, new SignalDescriptor.DefaultDescriptor(CellIdentity3.class, LteSignal.class), new SignalDescriptor.ExtendedDescriptor(LteCellIdentity.class, LteSignalStrength2.class)),
    NR(5, new SignalDescriptor.DefaultDescriptor(CellIdentityExtended.class, NrSignal.class), new SignalDescriptor.ExtendedDescriptor(NrCellIdentity.class, NrSignalInfo.class));

    private final int code;
    private final SignalDescriptor.DefaultDescriptor<CellIdentityWrapper, SignalInfo> defaultDescriptor;
    private final SignalDescriptor.ExtendedDescriptor<CellInfo3, CellSignal2> extendedDescriptor;
    public static final NetworkType.NetworkTypeCompanion Companion = new NetworkTypeCompanion();

    /**
     * Each descriptor is stored under the fields' fixed type arguments, so readers see
     * CellIdentityWrapper/SignalInfo and CellInfo3/CellSignal2 even though the objects carry
     * per-technology classes.
     */
    private NetworkType(int code, SignalDescriptor.DefaultDescriptor<? extends CellIdentityWrapper, ? extends SignalInfo> defaultDescriptor, SignalDescriptor.ExtendedDescriptor<? extends CellInfo3, ? extends CellSignal2> extendedDescriptor) {
        this.code = code;
        this.defaultDescriptor = (SignalDescriptor.DefaultDescriptor<CellIdentityWrapper, SignalInfo>) defaultDescriptor;
        this.extendedDescriptor = (SignalDescriptor.ExtendedDescriptor<CellInfo3, CellSignal2>) extendedDescriptor;
    }

    public final SignalDescriptor.DefaultDescriptor<CellIdentityWrapper, SignalInfo> getClasses() {
        return this.defaultDescriptor;
    }

    public final SignalDescriptor.ExtendedDescriptor<CellInfo3, CellSignal2> getType() {
        return this.extendedDescriptor;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class NetworkTypeCompanion {
        private NetworkTypeCompanion() {
        }

        /**
         * Same lookup as fromCode, including the UNKNOWN fallback.
         */
        public final NetworkType get(Integer code) {
            return NetworkType.fromCode(code);
        }
    }

    /**
     * Linear scan over all constants comparing codes: 4 gives LTE and -1 matches UNKNOWN directly,
     * while null or an unlisted code such as 0 falls through to UNKNOWN.
     */
    public static NetworkType fromCode(Integer code) {
        NetworkType[] types;
        int length = (types = values()).length;
        NetworkType it;
        for (int index = 0; index < length; ++index) {
            it = types[index];
            int typeCode = it.getCode();
            boolean matches = false;
            // A null code never matches, which avoids unboxing null.
            if (code != null && typeCode == code.intValue()) {
                matches = true;
            }

            if (matches) {
                return it;
            }
        }

        return NetworkType.UNKNOWN;
    }
}
