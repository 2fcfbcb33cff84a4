package com.zalrobex.weplansdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One SIM slot of a login request: its operator codes and names and the relation ids the server
 * gave it. The slot goes under "id", as the server's SimsResponse reads it back.
 */
class SimCard(
    @Expose @SerializedName("mcc") private val mcc: Int,
    @Expose @SerializedName("mnc") private val mnc: Int,
    @Expose @SerializedName("countryIso") private val countryIso: String?,
    @Expose @SerializedName("carrierName") private val carrierName: String?,
    @Expose @SerializedName("rlp") private val relationLinePlanId: Int?,
    @Expose @SerializedName("rwd") private val relationWeplanDeviceId: Int?,
    @Expose @SerializedName("id") private val slotIndex: Int
)
