/*
 * Wraps the Android cell identity types behind one interface that exposes PLMN, MCC, MNC, cell id
 * and network type. CellIdentityFactory picks a wrapper by the runtime type of the given
 * Parcelable, but only when AndroidVersion reports cell identity support, and only picks NR when a
 * second NR check also passes; anything else yields null. UnknownCellIdentity is a fixed
 * placeholder of sentinel values, and CellClassHelper derives any wrapper's cell class from its
 * network type.
 */
package com.zalrobex.weplansdk;

import android.os.Parcelable;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import kotlin.jvm.internal.Intrinsics;

public interface CellIdentityWrapper {
    public static final CellIdentityFactory FACTORY = CellIdentityFactory.INSTANCE;

    public Class<?> getCellClass();

    public String getPlmn();

    public String getEncryptedCellId();

    public int getMcc2();

    public int getMnc2();

    public long getCellId();

    public String getNonEncriptedCellId();

    public NetworkType getType();

    public static final class CellIdentityFactory {
        static final CellIdentityFactory INSTANCE = new CellIdentityFactory();

        private CellIdentityFactory() {
        }

        /**
         * Types are tested in the order LTE, GSM, CDMA, WCDMA, then NR, and the parcelable must be
         * non-null or checkNotNullParameter throws. Callers must handle a null result, for example
         * for an NR identity on a device where supportsNrCellIdentity is false.
         */
        public final CellIdentityWrapper create(Parcelable parcelable) {
            Intrinsics.checkNotNullParameter(parcelable, "cellIdentity");
            if (AndroidVersion.supportsCellIdentity()) {
                if (parcelable instanceof CellIdentityLte) {
                    return new LteCellIdentityWrapper((CellIdentityLte)parcelable);
                }
                if (parcelable instanceof CellIdentityGsm) {
                    return new GsmCellIdentityWrapper((CellIdentityGsm)parcelable);
                }
                if (parcelable instanceof CellIdentityCdma) {
                    return new CdmaCellIdentityWrapper((CellIdentityCdma)parcelable);
                }
                if (parcelable instanceof CellIdentityWcdma) {
                    return new WcdmaCellIdentity((CellIdentityWcdma)parcelable);
                }
                // The && short-circuits, so the instanceof test against the NR class runs only
                // after its own version check has passed.
                if (AndroidVersion.supportsNrCellIdentity() && parcelable instanceof CellIdentityNr) {
                    return new NrCellIdentityWrapper((CellIdentityNr)parcelable);
                }
            }
            return null;
        }
    }

    public static final class UnknownCellIdentity implements CellIdentityWrapper {
        public static final UnknownCellIdentity UNKNOWN = new UnknownCellIdentity();

        private UnknownCellIdentity() {
        }

        @Override
        public Class<?> getCellClass() {
            return CellClassHelper.getCellClass(this);
        }

        @Override
        public String getPlmn() {
            return null;
        }

        @Override
        public String getEncryptedCellId() {
            return null;
        }

        @Override
        public int getMcc2() {
            return -1;
        }

        @Override
        public int getMnc2() {
            return -1;
        }

        @Override
        public long getCellId() {
            // The unknown cell id is Integer.MAX_VALUE widened to long, not -1 as for MCC and MNC,
            // so checks for an unknown id must compare against that value.
            return Integer.MAX_VALUE;
        }

        @Override
        public String getNonEncriptedCellId() {
            // This returns an empty string, while the PLMN and encrypted id of the placeholder are
            // null.
            return "";
        }

        @Override
        public NetworkType getType() {
            return NetworkType.UNKNOWN;
        }
    }

    public static final class CellClassHelper {
        /**
         * The class is resolved through the network type, so UNKNOWN gets whatever class
         * NetworkType.UNKNOWN's cell type names.
         */
        public static Class<?> getCellClass(CellIdentityWrapper _this) {
            return _this.getType().getClasses().getIdentityClass();
        }
    }

}
