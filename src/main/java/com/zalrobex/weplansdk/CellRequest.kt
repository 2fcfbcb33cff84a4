package com.zalrobex.weplansdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One cell identity of a login request: radio type, operator codes and the encrypted cell id.
 */
class CellRequest(
    @Expose @SerializedName("type") private val type: String,
    @Expose @SerializedName("mcc") private val mcc: Int,
    @Expose @SerializedName("mnc") private val mnc: Int,
    @Expose @SerializedName("cellId") private val cellId: String?
) {
    companion object {
        fun from(cellIdentity: CellIdentityWrapper): CellRequest = CellRequest(
            type = cellIdentity.type.name,
            mcc = cellIdentity.mcc2,
            mnc = cellIdentity.mnc2,
            cellId = cellIdentity.encryptedCellId
        )
    }
}
