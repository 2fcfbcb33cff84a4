/*
 * Extends an SDK event with the device's connection and operator details at creation time. These
 * are the Wi-Fi flag, the subscription state, network and SIM country, operator codes and names,
 * and the MCC and MNC parsed from those codes. Every value is read once in the constructor. Each
 * field carries @Expose and the JSON key it is written under.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceNetworkInfo<DATA>(context: Context,
                              data: DATA,
                              simConnectionStatus: SimConnectionStatus,
                              sdkVersionCode: Int,
                              sdkVersionName: String,
                              @Expose @SerializedName("firehose") private val firehose: Boolean) :
    SdkEventData<DATA>(context, data, sdkVersionCode, sdkVersionName) {
    /**
     * Checked once when the object is built, so later connectivity changes are not reflected here.
     */
    @Expose
    @SerializedName("wifi")
    private val isWifi = NetworkConnectivity(context).getConnectionType().isWifi()

    @Expose
    @SerializedName("subscriptionType")
    private val subscriptionType = simConnectionStatus.cellConnectionStatus

    @Expose
    @SerializedName("nci")
    private val nci: String? = simConnectionStatus.networkCountry

    @Expose
    @SerializedName("operator")
    private val networkOperator: String = simConnectionStatus.networkOperator

    @Expose
    @SerializedName("operatorName")
    private val networkOperatorName = simConnectionStatus.networkOperatorName

    @Expose
    @SerializedName("simCountryIso")
    private val sci: String? = simConnectionStatus.simCountry
    @Expose
    @SerializedName("simOperator")
    private val simOperator = simConnectionStatus.simOperator

    @Expose
    @SerializedName("simOperatorName")
    private val simOperatorName = simConnectionStatus.simOperatorName

    // The first three digits of the operator code are the MCC, the rest is the MNC
    @Expose
    @SerializedName("mcc")
    private val mcc: Int? =
        if (networkOperator.length > 3) Integer.parseInt(networkOperator.substring(0, 3))
        else if (simOperator.length > 3)
            Integer.parseInt(simOperator.substring(0, 3)) else null
    /**
     * Makes the same choice as mcc: the network operator if it is longer than three characters,
     * else the SIM operator, else null. For "21407", mnc is parseInt("07") = 7, so leading zeros
     * are lost. A non-numeric code makes parseInt throw NumberFormatException.
     */
    @Expose
    @SerializedName("mnc")
    private val mnc: Int? =
        if (networkOperator.length > 3) Integer.parseInt(networkOperator.substring(3))
        else if (simOperator.length > 3)
            Integer.parseInt(simOperator.substring(3)) else null
}
