package com.zalrobex.weplansdk

/**
 * What a WifiScan snapshot stands for. Scans rebuilt from JSON and live scans are both Default.
 */
enum class SnapshotKind {
    Default
}
