package com.zalrobex.weplansdk

/**
 * Work KpiManager runs once when the SDK starts, before the start-time sync.
 */
interface StartAction {
    fun runStartAction()
}
