/*
 * Shows one SIM's serving cell in a frame layout: subscription details, cell identity, signal
 * measurements, coverage, service state and a list of the other cells. bind must run first. It
 * stores the subscription and the serving cell identity, fills the fixed fields and sets the
 * signal fields to placeholders. loadNeighbouringCells then reads that subscription's cells off
 * the main thread. It uses the stored identity to pick the serving cell, whose measurements fill
 * the signal fields, and passes every other cell to the list adapter. All text comes from string
 * resources with arguments filled in and is rendered as HTML.
 */
package com.zalrobex.sdk.core.view.dashboard.cell

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.sdk.core.view.notification.ServiceStateNotifier
import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.Cell
import com.zalrobex.weplansdk.CellIdentityExtended
import com.zalrobex.weplansdk.CellIdentityWrapper
import com.zalrobex.weplansdk.CellListAdapter
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.ChannelInfo
import com.zalrobex.weplansdk.CellSnapshot3
import com.zalrobex.weplansdk.ServiceState4
import com.zalrobex.weplansdk.CellIdentity2 as GsmCellIdentity
import com.zalrobex.weplansdk.GsmSignalData
import com.zalrobex.weplansdk.CellIdentity3 as LteCellIdentity
import com.zalrobex.weplansdk.LteSignal
import com.zalrobex.weplansdk.NrSignal
import com.zalrobex.weplansdk.PermissionChecker
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.CellInfo3 as SecondaryIdentity
import com.zalrobex.weplansdk.CellSignal2 as SecondarySignal
import com.zalrobex.weplansdk.SdkSubscription
import com.zalrobex.weplansdk.SignalInfo
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.zalrobex.weplansdk.WcdmaSignalStrength
import com.zalrobex.weplansdk.getRepository
import com.zalrobex.weplansdk.getRelationLinePlanId
import com.zalrobex.weplansdk.getRelationWeplanDeviceId

class CellStatusView(context: Context) : FrameLayout(context) {

    private val telephonyManager: TelephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
    /**
     * Stays null below Lollipop MR1, so updateSubscription reaches it through a safe call and then
     * writes no slot, carrier or tint values.
     */
    private val subscriptionManager: SubscriptionManager? by lazy {
        if (AndroidVersion.isLollipopMr1OrAbove()) {
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        } else {
            null
        }
    }

    /**
     * Each view is looked up on first access, and that access has to come after init has inflated
     * the layout into this frame.
     */
    private val cellId: TextView by lazy { findViewById<TextView>(R.id.cell_id) }
    private val cellDbm: TextView by lazy { findViewById<TextView>(R.id.cell_dbm) }
    private val cellType: TextView by lazy { findViewById<TextView>(R.id.cell_type) }
    private val cellIdentity: TextView by lazy { findViewById<TextView>(R.id.cell_identity) }
    private val cellSignal: TextView by lazy { findViewById<TextView>(R.id.cell_signal) }
    private val cellSignalSecondaryLabel: TextView by lazy { findViewById<TextView>(R.id.cell_signal_secondary_generation) }
    private val cellSignalSecondary: TextView by lazy { findViewById<TextView>(R.id.cell_signal_secondary_nr) }
    private val cellDataCoverage: TextView by lazy { findViewById<TextView>(R.id.cell_data_coverage) }
    private val cellVoiceCoverage: TextView by lazy { findViewById<TextView>(R.id.cell_voice_coverage) }
    private val nrState: TextView by lazy { findViewById<TextView>(R.id.cell_nr_status) }
    private val serviceStateData: TextView by lazy { findViewById<TextView>(R.id.cell_service_state) }
    private val rlp: TextView by lazy { findViewById<TextView>(R.id.simRLP) }
    private val simLogo: ImageView by lazy { findViewById<ImageView>(R.id.simLogo) }
    private val simSlot: TextView by lazy { findViewById<TextView>(R.id.simSlot) }
    private val simOperator: TextView by lazy { findViewById<TextView>(R.id.simCarrier) }
    private val simIccId: TextView by lazy { findViewById<TextView>(R.id.simIccId) }
    private val netConnectionType: TextView by lazy { findViewById<TextView>(R.id.simSubType) }
    /**
     * Holds the empty subscription until bind runs; loadNeighbouringCells uses this value to look
     * up the repository account whose cells it loads.
     */
    private var currentSubscription: SdkSubscription = SdkSubscription.EmptySdkSubscription.instance

    /**
     * bindCellData sets this value. Its cell id splits the repository's cells into the serving
     * cell and the neighbour list. It falls back to UNKNOWN rather than null, so callers of
     * getCellIdentity never receive null.
     */
    private var currentCellIdentity: CellIdentityWrapper = CellIdentityWrapper.UnknownCellIdentity.UNKNOWN
    fun getCellIdentity(): CellIdentityWrapper = this.currentCellIdentity

    private val neighbouringCellRecyclerView : RecyclerView by lazy { findViewById<RecyclerView>(R.id.neighbouringCellList) }
    private val neighbouringCellAdapter : CellListAdapter by lazy { CellListAdapter() }

    /**
     * The layout is inflated with attachToRoot set to true, so its views become children of this
     * frame. The recycler setup follows the inflate because its lazy lookup needs the inflated
     * view.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cell_status_item, this, true)
        neighbouringCellRecyclerView.layoutManager = LinearLayoutManager(context)
        neighbouringCellRecyclerView.adapter = neighbouringCellAdapter
    }

    /**
     * Uses the compact parsing mode on N and above and the single-argument parser on older
     * versions.
     */
    private fun String.toSpannedHtml(): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        } else Html.fromHtml(this)

    /**
     * Pads with leading zeros to the usual code width: an MNC of 7 becomes "07" and an MCC of 1
     * becomes "001", while 310 stays "310".
     */
    private fun Int.toMncString(): String = this.toString().padStart(2, '0')

    private fun Int.toMccString(): String = this.toString().padStart(3, '0')

    /**
     * Int.MAX_VALUE marks a measurement that is not available and is shown as "N/A"; any other
     * value such as -95 is shown as "-95".
     */
    private fun Int.toSignalString(): String = if (this == Int.MAX_VALUE) "N/A" else "$this"

    private fun updateSecondarySignal(signalInfo: SignalInfo?) {
        Logger.info("Updating Cell Lte with secondary signal info")

        // The secondary rows are visible only on Q and above and only for an NrSignal. The label
        // text is still written in every case, with an empty type name when signalInfo is null.
        if (!AndroidVersion.isQOrAbove() || (signalInfo is NrSignal).not()) {
            cellSignalSecondaryLabel.visibility = View.GONE
            cellSignalSecondary.visibility = View.GONE
        } else {
            cellSignalSecondaryLabel.visibility = View.VISIBLE
            cellSignalSecondary.visibility = View.VISIBLE
        }

        cellSignalSecondaryLabel.text = context.resources.getString(R.string.cell_signal_secondary, signalInfo?.getType()?.name ?: "").toSpannedHtml()

        if (AndroidVersion.isQOrAbove() && signalInfo is NrSignal) {
            cellSignalSecondary.text = context.resources.getString(
                R.string.cell_signal_secondary_nr,
                signalInfo.getCsiRsrp().toSignalString(),
                signalInfo.getCsiRsrq().toSignalString(),
                signalInfo.getCsiSinr().toSignalString(),
                signalInfo.getSsRsrp().toSignalString(),
                signalInfo.getSsRsrq().toSignalString(),
                signalInfo.getSsSinr().toSignalString()
            ).toSpannedHtml()
        } else {
            cellSignalSecondary.visibility = View.GONE
        }
    }

    /**
     * The READ_PHONE_STATE permission is checked at runtime in the second branch below, before any
     * subscription info is read.
     */
    @SuppressLint("MissingPermission")
    private fun updateSubscription(s: SdkSubscription) {
        // Stored before any version or permission branch, so loadNeighbouringCells uses this
        // subscription even when its details cannot be read.
        currentSubscription = s

        // The details are read only on N and above with READ_PHONE_STATE granted and only for an
        // active subscription. Otherwise the slot, carrier and tint views keep whatever they
        // showed before.
        if ((AndroidVersion.isNougatOrAbove()).not()) {
            // Subscription details are not read on this version
        } else if ((PermissionChecker.isPermissionGranted(context, SdkPermission.READ_PHONE_STATE).not())) {
            // Missing permission
        } else {
            subscriptionManager?.let {
                val info = it.getActiveSubscriptionInfo(s.getSubscriptionId())

                info?.let { si ->
                    if (AndroidVersion.isLollipopMr1OrAbove()) simLogo.imageTintList = ColorStateList.valueOf(si.iconTint)
                    // simSlotIndex starts at zero and is shown starting at one, so slot 0 appears
                    // as "1".
                    simSlot.text = (si.simSlotIndex + 1).toString()
                    // The MCC and MNC are padded before formatting, so MCC 214 with MNC 7 is shown
                    // as "214" and "07".
                    simOperator.text = context.resources.getString(R.string.sim_carrier, si.carrierName, si.mcc.toMccString(), si
                            .mnc.toMncString()).toSpannedHtml()
                }
            }
        }

        // The ICCID, RLP and subscription type lines are written on every call, whatever the
        // version or permission state.
        simIccId.text = context.resources.getString(R.string.sim_iccid, s.getSimId()).toSpannedHtml()
        rlp.text = context.resources.getString(R.string.sim_rlp_rwd, s.getRelationLinePlanId().toString(), s
                .getRelationWeplanDeviceId().toString()).toSpannedHtml()
        // The account lookup result is forced non-null with !!, so a subscription that has no
        // account in the repository throws here.
        netConnectionType.text = context.resources.getString(R.string.log_base, "Subscription Type",
            context.getRepository().getAccountByKey(s)!!.operatorInfo.cellConnectionStatus.label).toSpannedHtml()
    }

    /**
     * bind calls this with null, which sets the dBm field to a bold "--" and the detailed signal
     * field to "N/A" until real measurements arrive.
     */
    private fun updateSignal(si: SignalInfo?) {
        cellDbm.text = si?.let {
            context.resources.getString(R.string.cell_dbm, it.getDbm().toString()).toSpannedHtml()
        } ?: context.resources.getString(R.string.bold_text, "--").toSpannedHtml()

        // Picks the format by signal subclass. LTE shows RSRP, RSRQ, RSSNR, CQI, RSSI and timing
        // advance, and NR shows the CSI and SS values but only on Q and above. Any other type
        // shows "N/A".
        cellSignal.text = when (si) {
            is LteSignal -> context.resources.getString(
                R.string.cell_signal_lte,
                si.getRsrp().toSignalString(),
                si.getRsrq().toSignalString(),
                si.getRssnr().toSignalString(),
                si.getCqi().toSignalString(),
                si.getRssi().toSignalString(),
                si.getTimingAdvance().toSignalString()
            ).toSpannedHtml()
            is NrSignal -> if (AndroidVersion.isQOrAbove()) {
                context.resources.getString(
                    R.string.cell_signal_nr,
                    si.getCsiRsrp().toSignalString(),
                    si.getCsiRsrq().toSignalString(),
                    si.getCsiSinr().toSignalString(),
                    si.getSsRsrp().toSignalString(),
                    si.getSsRsrq().toSignalString(),
                    si.getSsSinr().toSignalString()
                ).toSpannedHtml()
            } else {
                "N/A"
            }
            is WcdmaSignalStrength -> context.resources.getString(
                R.string.cell_signal_wcdma,
                si.getRssi().toSignalString(),
                si.getRscp().toSignalString(),
                si.getEcNo().toSignalString()
            ).toSpannedHtml()
            is GsmSignalData -> context.resources.getString(
                R.string.cell_signal_gsm,
                si.getRssi().toSignalString(),
                si.getRssi().toSignalString()
            ).toSpannedHtml()
            else -> "N/A"
        }
    }

    /**
     * Passes the channel info straight to the neighbour list adapter and changes no other view.
     */
    fun bindCarrierAggregation(carrierAggregation : ChannelInfo) {
        neighbouringCellAdapter.updateCarrierAggregation(carrierAggregation)
    }

    /**
     * Order matters: the subscription and cell identity must be stored before
     * loadNeighbouringCells runs. The signal fields are then reset, so old measurements never sit
     * next to a new cell.
     */
    fun bind(detailedServiceStateSdkSimSnapshot: CellSnapshot3) {
        // Update Subscription info
        updateSubscription(detailedServiceStateSdkSimSnapshot.getSdkSubscription())

        // Update serving cell info
        bindCellData(detailedServiceStateSdkSimSnapshot)

        // Update signal info
        updateSignal(null)

        // Toggle the service state notification when the SIM logo is clicked
        if (AndroidVersion.isQOrAbove()) {
            // Each bind on Q and above replaces the listener, so a click always acts on the most
            // recently bound snapshot. The notifier is built from the application context, not
            // from this view's context.
            simLogo.setOnClickListener {
                Logger.info("Showing notification info")
                context.applicationContext.let { ctx ->
                    val notifier = ServiceStateNotifier(ctx)

                    // Works as a toggle: a click hides the notification if one is showing for this
                    // snapshot and starts one if not.
                    if (notifier.isShowing(detailedServiceStateSdkSimSnapshot)) {
                        notifier.hideNotification(detailedServiceStateSdkSimSnapshot)
                    } else {
                        notifier.startNotification(detailedServiceStateSdkSimSnapshot)
                    }
                }
            }
        }

        Logger.tag("CellStatusSlotViewPagerAdapter").info("Info updated!")
    }

    fun loadNeighbouringCells() {
        // The repository is read inside doAsync and views are only touched inside uiThread.
        // currentSubscription and currentCellIdentity are read when the block runs, so a bind made
        // in between changes what is loaded.
        doAsync {
            val cells = context.getRepository().getAccountByKey(currentSubscription)!!.getCells()
            // Neighbours are the cells whose id differs from the serving id. A cell whose
            // buildCellData returns null is dropped from the list.
            val neighbouringCells = cells.filter { it.getCellId() != currentCellIdentity.getCellId() }.mapNotNull { it.buildCellData() }
            uiThread {
                // The serving cell is the first cell with a matching id. If none matches, the
                // signal fields keep the placeholders set by bind.
                val servingCell = cells.firstOrNull { it.getCellId() == currentCellIdentity.getCellId() }
                servingCell?.let { cell ->
                    updateSignal(cell.getSignalStrength())
                    when(cell.getType()) {
                        // Only an LTE serving cell updates the secondary rows, using its primary
                        // signal; for other types those rows keep their previous state.
                        NetworkType.LTE -> updateSecondarySignal((cell as Cell.LteCell).getPrimarySignal())
                        else -> {  }
                    }
                }
                neighbouringCellAdapter.updateCells(neighbouringCells as List<SecondaryCell<SecondaryIdentity, SecondarySignal>>)
            }
        }
    }

    /**
     * ARFCN and BSIC are read only on N and above and shown as "N/A" on older versions.
     */
    private fun bindGsmCellIdentity(identity: GsmCellIdentity) {
        val arfcn = if (AndroidVersion.isNougatOrAbove()) identity.getArfcn().toString() else "N/A"
        val bsic = if (AndroidVersion.isNougatOrAbove()) identity.getBsic().toString() else "N/A"
        cellIdentity.text = context.resources.getString(R.string.cell_identity_wcdma, identity.getMcc().toMccString(), identity.getMnc()
            .toMncString(), identity.getLac().toString(), bsic, arfcn).toSpannedHtml()
    }

    /**
     * EARFCN needs N and above, and the frequencyBand value shown in the bandwidth slot needs P
     * and above; each shows "N/A" below its level.
     */
    private fun bindLteCellIdentity(identity: LteCellIdentity) {
        val earfcn = if (AndroidVersion.isNougatOrAbove()) identity.earfcn.toString() else "N/A"
        val bandwidth = if (AndroidVersion.isPieOrAbove()) identity.frequencyBand.toString() else "N/A"
        val radioTech = identity.radioTech

        // Built as band/typeName (frequency) [channels], with channels joined by ", "; band B,
        // type T, frequency F and channels 1 and 2 give "B/T (F) [1, 2]".
        val frequencyInfo =
            "${radioTech.getBand()}/${radioTech.getType().name} (${radioTech.getFrequency()}) [" + radioTech.getChannels().joinToString(
            transform = { it.toString() }) + "]"

        cellIdentity.text = context.resources.getString(R.string.cell_identity_lte,
                identity.mcc.toMccString(),
                identity.mnc.toMncString(),
                identity.tac.toString(),
                identity.pci.toString(),
                earfcn,
                frequencyInfo,
                bandwidth).toSpannedHtml()
    }

    /**
     * Unlike the other identity formats, MCC and MNC are not padded here, so MNC 7 appears as "7".
     */
    private fun bindNrCellIdentity(identity: CellIdentityExtended) {
        cellIdentity.text = context.resources.getString(R.string.cell_identity_nr,
                identity.getMcc().toString(),
                identity.getMnc().toString(),
                identity.getNci().toString(),
                identity.getTac().toString(),
                identity.getPci().toString(),
                identity.getFrequencyChannel().toString()).toSpannedHtml()
    }

    private fun bindWcdmaCellIdentity(identity: WcdmaCellIdentity) {
        val uarfcn = if (AndroidVersion.isNougatOrAbove()) identity.uarfcn.toString() else "N/A"
        cellIdentity.text = context.resources.getString(R.string.cell_identity_wcdma,
                identity.mcc.toMccString(),
                identity.mnc.toMncString(),
                identity.lac.toString(),
                identity.psc.toString(),
                uarfcn).toSpannedHtml()
    }

    /**
     * bind passes its snapshot here, so the snapshot is read through its ServiceState4 type.
     */
    private fun bindCellData(serviceState: ServiceState4) {
        currentCellIdentity = serviceState.getCellIdentity() ?: CellIdentityWrapper.UnknownCellIdentity.UNKNOWN

        cellId.text = serviceState.getCellIdentity()?.let {
            cellId.resources.getString(R.string.cell_identity_id,
                it.getCellId().toString(),
                it.getNonEncriptedCellId()).toSpannedHtml()
        } ?: cellId.resources.getString(R.string.cell_identity_id_not_available).toSpannedHtml()
        cellType.text = serviceState.getCellIdentity()?.getType()?.toString() ?: NetworkType.UNKNOWN.toString()

        val identity = serviceState.getCellIdentity()
        // Branches on the identity's runtime type. The NR branch also requires Q and above, so an
        // extended identity on an older version falls through to "N/A".
        when {
            identity is LteCellIdentity -> {
                bindLteCellIdentity(identity)
            }
            identity is WcdmaCellIdentity -> {
                bindWcdmaCellIdentity(identity)
            }
            identity is GsmCellIdentity -> {
                bindGsmCellIdentity(identity)
            }
            AndroidVersion.isQOrAbove() && identity is CellIdentityExtended -> {
                bindNrCellIdentity(identity)
            }
            else -> {
                cellIdentity.text = "N/A"
            }
        }

        // The signal field is reset here because only loadNeighbouringCells supplies real
        // measurements for it.
        cellSignal.text = "N/A"

        nrState.text =
            context.resources.getString(
                R.string.nr_state_info,
                serviceState.getNrState().name,
                serviceState.getFrequencyRange().name
            ).toSpannedHtml()

        // Coverage labels are lowercased and then only their first letter is uppercased, so "ABC
        // DEF" becomes "Abc def", while the radio technology label is shown unchanged.
        cellDataCoverage.text = context.resources.getString(R.string.cell_data_coverage,
            serviceState.getDataCoverageStatus().getLabel().lowercase().capitalize(), serviceState.getDataRadioTechnology().getLabel(), serviceState
                .getDataCoverage().getName().lowercase().capitalize()).toSpannedHtml()
        cellVoiceCoverage.text = context.resources.getString(R.string.cell_voice_coverage,
            serviceState.getVoiceCoverageStatus().getLabel().lowercase().capitalize(), serviceState.getVoiceRadioTechnology().getLabel(), serviceState
                .getVoiceCoverage().getName().lowercase().capitalize()).toSpannedHtml()

        var channel = serviceState.getChannel().toString()
        // Bandwidths equal to Int.MAX_VALUE are dropped before joining, so [20000, MAX_VALUE,
        // 10000] becomes "20000, 10000", and an empty list gives an empty string.
        var operatorStrings = serviceState.getCellBandwidths().filter { it != Int.MAX_VALUE }.joinToString { it.toString() }

        serviceStateData.text = context.resources.getString(R.string.cell_service_state,
            serviceState.getDuplexMode().name, channel, serviceState.isCarrierAggregated().toString(), operatorStrings).toSpannedHtml()
    }

}
