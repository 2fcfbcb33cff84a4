/*
 * Pairs one operator reading with a latest NCI string and builds its description and JSON through
 * SimConnectionStatus's default helpers.
 */
package com.zalrobex.weplansdk

class SimConnectionStatusSnapshot(private val operatorInfo: OperatorInfo, private val latestNci: String) : SimConnectionStatus, OperatorInfo by operatorInfo {

    override fun getLatestNci(): String {
        return latestNci
    }

    override fun getStatusDescription(): String = SimConnectionStatus.DefaultImpls.getDescription(this)

    override fun toJsonString(): String = SimConnectionStatus.DefaultImpls.toJsonString(this)
}
