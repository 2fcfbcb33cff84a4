package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat;

/**
 * Converts SDK cell models into CellStat objects. Unrecognised identities become FakeCellIdentity
 * and unrecognised signals become UnknownCellSignal, so nothing fails on an unknown subtype.
 */
public final class CellStatKt {
    /**
     * The identity is always converted; only a missing signal is replaced with UnknownCellSignal.
     */
    public static final CellStat<CellIdentityStat, CellSignalStat> toStat(Cell<CellIdentityWrapper, SignalInfo> cell) {
        CellSignalStat cellSignalStat;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cell, "$this$toStat");
        CellIdentityStat identityStat = getIdentityStat(cell.getCellIdentity2());
        SignalInfo signalStrength = cell.getSignalStrength();
        if (signalStrength == null || (cellSignalStat = toSignalStat(signalStrength)) == null) {
            cellSignalStat = UnknownCellSignal.INSTANCE;
        }
        return CellStat.Companion.get(identityStat, cellSignalStat);
    }

    /**
     * Unlike the Cell overload, both identity and signal may be absent here, and each falls back
     * to its own placeholder.
     */
    public static final CellStat<CellIdentityStat, CellSignalStat> toStat(JsonEntity serviceStateEntity) {
        CellSignalStat cellSignalStat;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceStateEntity, "$this$toStat");
        CellIdentityWrapper cellIdentity = serviceStateEntity.getCellIdentity2();
        CellIdentityStat identityStat = cellIdentity != null ? getIdentityStat(cellIdentity) : null;
        // Covers both a null cell identity and a null conversion result.
        if (identityStat == null) {
            identityStat = CellIdentityStat.FakeCellIdentity.INSTANCE;
        }
        SignalInfo signalStrength = serviceStateEntity.getSignalStrength();
        if (signalStrength == null || (cellSignalStat = toSignalStat(signalStrength)) == null) {
            cellSignalStat = UnknownCellSignal.INSTANCE;
        }
        return CellStat.Companion.get(identityStat, cellSignalStat);
    }

    /**
     * Each wrapper below reads through to its source object on every call; no field is copied at
     * creation.
     */
    private static final CellCdmaIdentityStat toCdmaIdentityStat(CdmaCellIdentity cdmaCellIdentity) {
        return new CellCdmaIdentityStat() {
            @Override
            public int getBasestationId() {
                return cdmaCellIdentity.getBasestationId();
            }

            @Override
            public long getCellId() {
                return cdmaCellIdentity.getCellId();
            }

            @Override
            public int getLatitude() {
                return cdmaCellIdentity.getLatitude();
            }

            @Override
            public int getLongitude() {
                return cdmaCellIdentity.getLongitude();
            }

            @Override
            public int getNetworkId() {
                return cdmaCellIdentity.getNetworkId();
            }

            @Override
            public String getNonEncriptedCellId() {
                // Uses the interface's default and passes this wrapper in. The same applies to
                // every getNonEncriptedCellId and getType below.
                return CellCdmaIdentityStat.DefaultImpls.getNonEncriptedCellId(this);
            }

            @Override
            public int getSystemId() {
                return cdmaCellIdentity.getSystemId();
            }

            @Override
            public CellTypeStat getType() {
                return CellCdmaIdentityStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * GSM view: arfcn, bsic, cid, lac, mcc, mnc and the cell id are forwarded unchanged.
     */
    private static final CellGsmIdentityStat toGsmIdentityStat(CellIdentity2 cellIdentity2) {
        return new CellGsmIdentityStat() {
            @Override
            public int getArfcn() {
                return cellIdentity2.getArfcn();
            }

            @Override
            public int getBsic() {
                return cellIdentity2.getBsic();
            }

            @Override
            public long getCellId() {
                return cellIdentity2.getCellId();
            }

            @Override
            public int getCid() {
                return cellIdentity2.getCid();
            }

            @Override
            public int getLac() {
                return cellIdentity2.getLac();
            }

            @Override
            public int getMcc() {
                return cellIdentity2.getMcc();
            }

            @Override
            public int getMnc() {
                return cellIdentity2.getMnc();
            }

            @Override
            public String getNonEncriptedCellId() {
                return CellGsmIdentityStat.DefaultImpls.getNonEncriptedCellId(this);
            }

            @Override
            public CellTypeStat getType() {
                return CellGsmIdentityStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * The checks run in order: LTE, then WCDMA, GSM and CDMA. A class matching more than one type
     * takes the first match, so reordering changes results. Any other type gives FakeCellIdentity.
     */
    public static final CellIdentityStat getIdentityStat(CellIdentityWrapper cellIdentityWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellIdentityWrapper, "$this$getIdentityStat");
        if (cellIdentityWrapper instanceof CellIdentity3) {
            return toLteIdentityStat((CellIdentity3) cellIdentityWrapper);
        }
        if (cellIdentityWrapper instanceof WcdmaCellIdentity2) {
            return toWcdmaIdentityStat((WcdmaCellIdentity2) cellIdentityWrapper);
        }
        if (cellIdentityWrapper instanceof CellIdentity2) {
            return toGsmIdentityStat((CellIdentity2) cellIdentityWrapper);
        }
        if (cellIdentityWrapper instanceof CdmaCellIdentity) {
            return toCdmaIdentityStat((CdmaCellIdentity) cellIdentityWrapper);
        }
        return CellIdentityStat.FakeCellIdentity.INSTANCE;
    }

    /**
     * LTE view: ci, earfcn, mcc, mnc, pci, tac and the cell id are forwarded unchanged.
     */
    private static final CellLteIdentityStat toLteIdentityStat(CellIdentity3 cellIdentity3) {
        return new CellLteIdentityStat() {
            @Override
            public long getCellId() {
                return cellIdentity3.getCellId();
            }

            @Override
            public int getCi() {
                return cellIdentity3.getCi();
            }

            @Override
            public int getEarfcn() {
                return cellIdentity3.getEarfcn();
            }

            @Override
            public int getMcc() {
                return cellIdentity3.getMcc();
            }

            @Override
            public int getMnc() {
                return cellIdentity3.getMnc();
            }

            @Override
            public String getNonEncriptedCellId() {
                return CellLteIdentityStat.DefaultImpls.getNonEncriptedCellId(this);
            }

            @Override
            public int getPci() {
                return cellIdentity3.getPci();
            }

            @Override
            public int getTac() {
                return cellIdentity3.getTac();
            }

            @Override
            public CellTypeStat getType() {
                return CellLteIdentityStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * WCDMA view: cid, lac, mcc, mnc, psc, uarfcn and the cell id are forwarded unchanged.
     */
    private static final CellWcdmaIdentityStat toWcdmaIdentityStat(WcdmaCellIdentity2 wcdmaCellIdentity2) {
        return new CellWcdmaIdentityStat() {
            @Override
            public long getCellId() {
                return wcdmaCellIdentity2.getCellId();
            }

            @Override
            public int getCid() {
                return wcdmaCellIdentity2.getCid();
            }

            @Override
            public int getLac() {
                return wcdmaCellIdentity2.getLac();
            }

            @Override
            public int getMcc() {
                return wcdmaCellIdentity2.getMcc();
            }

            @Override
            public int getMnc() {
                return wcdmaCellIdentity2.getMnc();
            }

            @Override
            public String getNonEncriptedCellId() {
                return CellWcdmaIdentityStat.DefaultImpls.getNonEncriptedCellId(this);
            }

            @Override
            public int getPsc() {
                return wcdmaCellIdentity2.getPsc();
            }

            @Override
            public CellTypeStat getType() {
                return CellWcdmaIdentityStat.DefaultImpls.getType(this);
            }

            @Override
            public int getUarfcn() {
                return wcdmaCellIdentity2.getUarfcn();
            }
        };
    }

    /**
     * One EvdoCdmaSignal supplies both the CDMA fields and the EVDO fields of this stat.
     */
    private static final CellCdmaSignalStat toCdmaSignalStat(EvdoCdmaSignal evdoCdmaSignal) {
        return new CellCdmaSignalStat() {
            @Override
            public int getAsuLevel() {
                return evdoCdmaSignal.getAsuLevel();
            }

            @Override
            public int getCdmaDbm() {
                return evdoCdmaSignal.getCdmaDbm();
            }

            @Override
            public int getCdmaEcio() {
                return evdoCdmaSignal.getCdmaEcio();
            }

            @Override
            public int getCdmaLevel() {
                return evdoCdmaSignal.getCdmaLevel();
            }

            @Override
            public int getDbm() {
                return evdoCdmaSignal.getDbm();
            }

            @Override
            public int getEvdoDbm() {
                return evdoCdmaSignal.getEvdoDbm();
            }

            @Override
            public int getEvdoEcio() {
                return evdoCdmaSignal.getEvdoEcio();
            }

            @Override
            public int getEvdoLevel() {
                return evdoCdmaSignal.getEvdoLevel();
            }

            @Override
            public int getEvdoSnr() {
                return evdoCdmaSignal.getEvdoSnr();
            }

            @Override
            public int getLevel() {
                return evdoCdmaSignal.getLevel();
            }

            @Override
            public CellTypeStat getType() {
                return CellCdmaSignalStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * GSM signal view, including bit error rate and timing advance as reported.
     */
    private static final CellGsmSignalStat toGsmSignalStat(GsmSignalData gsmSignalData) {
        return new CellGsmSignalStat() {
            @Override
            public int getAsuLevel() {
                return gsmSignalData.getAsuLevel();
            }

            @Override
            public int getBitErrorRate() {
                return gsmSignalData.getBitErrorRate();
            }

            @Override
            public int getDbm() {
                return gsmSignalData.getDbm();
            }

            @Override
            public int getLevel() {
                return gsmSignalData.getLevel();
            }

            @Override
            public int getSignalStrength() {
                return gsmSignalData.getSignalStrength();
            }

            @Override
            public int getTimingAdvance() {
                return gsmSignalData.getTimingAdvance();
            }

            @Override
            public CellTypeStat getType() {
                return CellGsmSignalStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * LTE signal view, forwarding cqi, rsrp, rsrq, rssnr and timing advance unchanged.
     */
    private static final CellLteSignalStat toLteSignalStat(LteSignal lteSignal) {
        return new CellLteSignalStat() {
            @Override
            public int getAsuLevel() {
                return lteSignal.getAsuLevel();
            }

            @Override
            public int getCqi() {
                return lteSignal.getCqi();
            }

            @Override
            public int getDbm() {
                return lteSignal.getDbm();
            }

            @Override
            public int getLevel() {
                return lteSignal.getLevel();
            }

            @Override
            public int getRsrp() {
                return lteSignal.getRsrp();
            }

            @Override
            public int getRsrq() {
                return lteSignal.getRsrq();
            }

            @Override
            public int getRssnr() {
                return lteSignal.getRssnr();
            }

            @Override
            public int getSignalStrength() {
                return lteSignal.getSignalStrength();
            }

            @Override
            public int getTimingAdvance() {
                return lteSignal.getTimingAdvance();
            }

            @Override
            public CellTypeStat getType() {
                return CellLteSignalStat.DefaultImpls.getType(this);
            }
        };
    }

    /**
     * Same ordering rule as getIdentityStat: LTE, then WCDMA, GSM and EVDO/CDMA. Any other type
     * gives UnknownCellSignal.
     */
    public static final CellSignalStat toSignalStat(SignalInfo signalInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signalInfo, "$this$toSignalStat");
        if (signalInfo instanceof LteSignal) {
            return toLteSignalStat((LteSignal) signalInfo);
        }
        if (signalInfo instanceof WcdmaSignalStrength) {
            return toWcdmaSignalStat((WcdmaSignalStrength) signalInfo);
        }
        if (signalInfo instanceof GsmSignalData) {
            return toGsmSignalStat((GsmSignalData) signalInfo);
        }
        if (signalInfo instanceof EvdoCdmaSignal) {
            return toCdmaSignalStat((EvdoCdmaSignal) signalInfo);
        }
        return UnknownCellSignal.INSTANCE;
    }

    /**
     * WCDMA signal view, forwarding ecNo, rscp, rssi and bit error rate unchanged.
     */
    private static final CellWcdmaSignalStat toWcdmaSignalStat(WcdmaSignalStrength wcdmaSignalStrength) {
        return new CellWcdmaSignalStat() {
            @Override
            public int getAsuLevel() {
                return wcdmaSignalStrength.getAsuLevel();
            }

            @Override
            public int getBitErrorRate() {
                return wcdmaSignalStrength.getBitErrorRate();
            }

            @Override
            public int getDbm() {
                return wcdmaSignalStrength.getDbm();
            }

            @Override
            public int getEcNo() {
                return wcdmaSignalStrength.getEcNo();
            }

            @Override
            public int getLevel() {
                return wcdmaSignalStrength.getLevel();
            }

            @Override
            public int getRscp() {
                return wcdmaSignalStrength.getRscp();
            }

            @Override
            public int getRssi() {
                return wcdmaSignalStrength.getRssi();
            }

            @Override
            public CellTypeStat getType() {
                return CellWcdmaSignalStat.DefaultImpls.getType(this);
            }
        };
    }
}
