/*
 * Exposes network and SIM operator identity and derives MCC and MNC by splitting the operator code
 * string: the first three characters form the MCC and the rest form the MNC. For example, "310260"
 * gives MCC 310 and MNC 260. A code of three characters or fewer gives null for both, and
 * non-numeric text makes toInt throw NumberFormatException.
 */
package com.zalrobex.weplansdk

interface OperatorInfo {
    val cellConnectionStatus: SubscriptionType
    val networkCountry: String
    val networkOperator: String
    val networkOperatorName: String
    val simCountry: String
    val simOperator: String
    val simOperatorName: String

    val networkMcc: Int?
        get() {
            return with(networkOperator) {
                if (this.length > 3) {
                    this.substring(0, 3).toInt()
                } else {
                    null
                }
            }
        }

    val networkMnc: Int?
        get() {
            return with(networkOperator) {
                if (this.length > 3) {
                    // substring(3) keeps everything after the third character, so two- and
                    // three-digit MNCs both parse; "21407" gives 7, because the leading zero is
                    // lost in toInt.
                    this.substring(3).toInt()
                } else {
                    null
                }
            }
        }

    val simMcc: Int?
        get() {
            return with(simOperator) {
                if (this.length > 3) {
                    this.substring(0, 3).toInt()
                } else {
                    null
                }
            }
        }

    val simMnc: Int?
        get() {
            return with(simOperator) {
                if (this.length > 3) {
                    this.substring(3).toInt()
                } else {
                    null
                }
            }
        }
}
