/*
 * Lists tethering modes, each with a display label and a fixed negative code, and derives a
 * package-style key and a label text from the label.
 */
package com.zalrobex.weplansdk

enum class TetheringType(
    id: Int,
    private val label: String,
    val value: Int
) {
    DISABLED(id = 0, label = "None", value = -100),
    WIFI(id = 1, label = "Wifi", value = -101),
    USB(id = 2, label = "Usb", value = -102),
    BLUETOOTH(id = 3, label = "Bluetooth", value = -103),
    GLOBAL(id = 4, label = "Global", value = -5),
    UNKNOWN(id = -1, label = "Unknown", value = -99);

    /**
     * WIFI yields "com.tethering.wifi".
     */
    val packageKey: String
        get() {
            return "com.tethering.${label.lowercase()}"
        }

    fun getLabelText() = "Tethering $label"

    /**
     * Only DISABLED and UNKNOWN count as invalid.
     */
    fun isValid(): Boolean {
        return this != DISABLED && this != UNKNOWN
    }
}
