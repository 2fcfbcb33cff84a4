/*
 * Uploads repository records through the supplied API call, one batch at a time. Each batch holds
 * the records that share an SDK version and a SIM/network status. nextData groups all stored
 * records and returns the first group. When there are no records it returns an empty event, which
 * isSendable rejects. handleDataLimit shrinks an oversized batch by half. The sending flag is
 * stored as a boolean preference keyed by the repository class name.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync

class SendableSyncTask<DATA: SdkVersionInfo>(
    private val apiCall: (data: SubscriptionEvent<DATA>) -> SubscriptionOutcome<Any>,
    private val sendableRepository: SyncableRepository<DATA>,
    private val preferencesManager: PreferenceStore
) : BatchDataSender<SubscriptionEvent<DATA>, Any>() {

    /**
     * The key joins the connection code with the SIM and network country, operator and operator
     * name, separated by underscores.
     */
    private fun buildKey(simStatus: SimConnectionStatus): String =
        "${simStatus.cellConnectionStatus.code}_${simStatus.simCountry}_${simStatus.simOperator}_${simStatus.simOperatorName}_${simStatus.networkCountry}_${simStatus.networkOperator}_${simStatus.networkOperatorName}"

    private fun <T> Map<T, List<DATA>>.toSendableList() =
        values.map { SubscriptionEvent(it) }

    private fun List<DATA>.groupByKey() =
        groupBy { "${it.sdkVersionCode}_${it.sdkVersionName}_${buildKey(it.sdkSettings)}" }

    override fun handleDataLimit(data: SubscriptionEvent<DATA>): SubscriptionEvent<DATA>? {
        val listSize = data.dataList.size
        if (listSize > 1) {
            // For example, 5 records give subList(0, 2), the first two. A batch with a single
            // record returns null, because it cannot be split further.
            return SubscriptionEvent(data.dataList.subList(0, listSize / 2))
        }
        return null
    }

    override fun setSending(sending: Boolean) {
        doAsync {
            preferencesManager.setBooleanPreference(sendableRepository::class.java.toString(), sending)
            LogManager.info(sending.toString()).saveToDatabase("SendData", sendableRepository::class.java.toString())
        }
    }

    override fun markAsPending(data: SubscriptionEvent<DATA>) {
        // Nothing to do
    }

    override fun onDataSentOk(data: SubscriptionEvent<DATA>) {
        sendableRepository.saveAll(data.dataList)
    }

    override fun onDataRetry(data: SubscriptionEvent<DATA>) {
        sendableRepository.saveAll(data.dataList)
    }

    override fun createSender(data: SubscriptionEvent<DATA>) = apiCall(data)

    /**
     * groupBy keeps keys in the order they first appear, so the batch chosen is the group of the
     * earliest stored record.
     */
    override fun nextData(): SubscriptionEvent<DATA> = sendableRepository
        .all
        .groupByKey()
        .toSendableList()
        .firstOrNull() ?: SubscriptionEvent(emptyList())

    override fun isSendable(data: SubscriptionEvent<DATA>): Boolean = data.dataList.isNotEmpty()

}
