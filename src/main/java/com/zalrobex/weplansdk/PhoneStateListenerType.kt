package com.zalrobex.weplansdk

/**
 * Telephony events a listener can subscribe to through TelephonyRepository.addListener; each one
 * maps to a PhoneStateListener flag.
 */
enum class PhoneStateListenerType {
    Cells,
    SimCallState,
    NetworkServiceState,
    PhysicalChannelConfiguration,
    DataConnectionState,
    SignalStrength
}
