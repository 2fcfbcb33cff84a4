/*
 * Wraps an Android ServiceState and reads cell lists, roaming, registration and network-type
 * values from it. At construction the state is written into a Parcel and read back by one of three
 * parsers, chosen by AndroidVersion checks. A failed parse, or no matching version, leaves
 * delegate null. Each getter branches on the delegate's runtime type. Several getters fall back to
 * reflective calls on hidden ServiceState methods, and log and return a default when those calls
 * fail.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.os.Parcel
import android.telephony.ServiceState
import com.zalrobex.utils.logger.Logger

class ServiceStateWrapper(rawServiceState: ServiceState) {

    private val serviceState: ServiceState = rawServiceState
    /**
     * Evaluated once in the constructor. The checks run top to bottom, so a version that matches
     * more than one check gets the first parser. Stays null when a parser throws, which sends the
     * getters to their fallbacks.
     */
    private val delegate: Any? = when {
        AndroidVersion.isModern() -> parseModern(rawServiceState)
        AndroidVersion.isMid() -> parseMid(rawServiceState)
        AndroidVersion.isLegacy() -> parseLegacy(rawServiceState)
        else -> null
    }

    /**
     * All three parsers follow the same steps: rewind, write the state, then rewind again so the
     * parser reads from the start and not from the end of the written data, returning null on any
     * exception. The parcel is recycled in finally, so the parser has to copy what it needs during
     * construction.
     */
    private fun parseLegacy(rawServiceState: ServiceState): ConnectionSnapshotParcel? {
        val parcel = Parcel.obtain()
        return try {
            parcel.setDataPosition(0)
            rawServiceState.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            ConnectionSnapshotParcel(parcel)
        } catch (exception: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }

    private fun parseModern(rawServiceState: ServiceState): ServiceState3? {
        val parcel = Parcel.obtain()
        return try {
            parcel.setDataPosition(0)
            rawServiceState.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            ServiceState3(parcel)
        } catch (exception: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }

    private fun parseMid(rawServiceState: ServiceState): ServiceStateParcel? {
        val parcel = Parcel.obtain()
        return try {
            parcel.setDataPosition(0)
            rawServiceState.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            ServiceStateParcel(parcel)
        } catch (exception: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Returns an empty list, never null, when the delegate is missing or its parser yields null.
     */
    fun getCellSignals(): List<CellInfoProvider2> {
        return when (delegate) {
            is ServiceState3 -> delegate.getCellList()
            is ConnectionSnapshotParcel -> delegate.getConnections()
            is ServiceStateParcel -> delegate.getCellSnapshots()
            else -> null
        } ?: emptyList()
    }

    fun getChannelNumber(): Int {
        // Only the legacy check reads the public channelNumber; every other version reports -1.
        return if (AndroidVersion.isLegacy()) {
            serviceState.channelNumber
        } else {
            -1
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    fun getDataRoamingType(): Int {
        return when {
            // The parsed branches end in a RoamingType-style value mapped through .code, and use
            // RoamingType.Unknown when the parser has no data cell.
            delegate is ConnectionSnapshotParcel -> delegate.getDataConnection()?.getCellEnvironment() ?: RoamingType.Unknown
            delegate is ServiceState3 -> delegate.getPsCell()?.getCellEnvironment() ?: RoamingType.Unknown
            delegate is ServiceStateParcel -> delegate.getPsSnapshot()?.getCellEnvironment() ?: RoamingType.Unknown
            else -> {
                // This branch returns straight out of the method, so the raw reflected int, or
                // RoamingType.Unknown.value on failure, skips the .code mapping used by the other
                // branches.
                try {
                    val method = ServiceState::class.java.getDeclaredMethod("getDataRoamingType")
                    method.isAccessible = true // Make the method callable
                    val roamingType = method.invoke(serviceState) as Int
                    Logger.info("gatDataRoamingType: $roamingType")
                    return method.invoke(serviceState) as Int
                } catch (e: Exception) {
                    Logger.error(e, "Can not get data roaming")
                    return RoamingType.Unknown.value
                }
            }
        }.code
    }

    @SuppressLint("DiscouragedPrivateApi")
    fun getDataRegState(): Int {
        return when {
            // Each parser exposes the data registration state under a different name. The
            // reflective fallback returns the overall serviceState.state if the hidden getter
            // fails.
            delegate is ConnectionSnapshotParcel -> delegate.getDataLevel()
            delegate is ServiceState3 -> delegate.dataRegState
            delegate is ServiceStateParcel -> delegate.secondaryCoverage
            else -> {
                try {
                    val method = ServiceState::class.java.getDeclaredMethod("getDataRegState")
                    method.isAccessible = true // Make the method callable
                    return method.invoke(serviceState) as Int
                } catch (e: Exception) {
                    Logger.error(e, "Can not get data state")
                    return serviceState.state
                }
            }
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    fun getVoiceRoamingType(): Int {
        return when {
            // There is no ConnectionSnapshotParcel branch here, so a legacy delegate goes to
            // reflection just like a null one.
            delegate is ServiceState3 -> delegate.getCsCell()?.getCellEnvironment() ?: RoamingType.Unknown
            delegate is ServiceStateParcel -> delegate.getCsSnapshot()?.getCellEnvironment() ?: RoamingType.Unknown
            else -> {
                try {
                    val method = ServiceState::class.java.getDeclaredMethod("getVoiceRoamingType")
                    method.isAccessible = true // Make the method callable
                    return method.invoke(serviceState) as Int
                } catch (e: Exception) {
                    Logger.error(e, "Can not get voice roaming")
                    return RoamingType.Unknown.value
                }
            }
        }.code
    }

    @SuppressLint("SoonBlockedPrivateApi")
    fun getVoiceRegState(): Int {
        return when {
            // The legacy parser answers with its signal level, and the other two with their stored
            // voice registration fields.
            delegate is ConnectionSnapshotParcel -> delegate.getSignalLevel()
            delegate is ServiceState3 -> delegate.voiceRegState
            delegate is ServiceStateParcel -> delegate.coverage
            else -> {
                try {
                    val method = ServiceState::class.java.getDeclaredMethod("getVoiceRegState")
                    method.isAccessible = true // Make the method callable
                    return method.invoke(serviceState) as Int
                } catch (e: Exception) {
                    Logger.error(e, "Can not get voice state")
                    return serviceState.state
                }
            }
        }
    }

    fun getIsRoaming(): Boolean? {
        // Only the legacy parser reports roaming; null means unknown, not false.
        return when(delegate) {
            is ConnectionSnapshotParcel -> delegate.isRoaming()
            else -> null
        }
    }

    fun isEmergencyOnly(): Boolean {
        // Always uses reflection, whatever the delegate is; any failure, including a missing
        // method, yields false.
        return try {
            val method = ServiceState::class.java.getDeclaredMethod("isEmergencyOnly")
            method.isAccessible = true // Make the method callable
            return method.invoke(serviceState) as Boolean
        } catch (e: Exception) {
            Logger.error(e, "Can not get emergency status")
            false
        }
    }

    fun getNetworkType(): Int {
        // With no modern or mid delegate, this returns FrequencyRange.Unknown.code as the network
        // type.
        return when (delegate) {
            is ServiceState3 -> delegate.networkType
            is ServiceStateParcel -> delegate.radioState
            else -> FrequencyRange.Unknown.code
        }
    }
}
