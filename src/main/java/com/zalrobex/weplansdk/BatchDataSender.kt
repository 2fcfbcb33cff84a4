/*
 * Sends data items one at a time, each through a request built by createSender, and starts the
 * next send from each request's result callback. It stops when nextData returns an item that
 * isSendable rejects, or when the retry budget is used up. refresh reads an item, reports the
 * start and fires the request. The callback from createSendCallback then routes the item to
 * onDataSentOk, onDataRetry or markAsPending, notifies the SyncCallback and calls refresh again.
 * retryCount is shared between refresh and these callbacks.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger

/**
 * Objetivo: Envío de datos en Batch
 * Lógica:
 *  - Se obtienen los datos y se intentan enviar
 *    - Si falla se reintenta hasta N intentos
 *    - Si se envía ok se envía el siguiente
 */
abstract class BatchDataSender<DATA, RESPONSE>(private var maxRetries: Int = 3): SyncProcess {

    private var dataSenderCallback: SyncProcess.SyncCallback? = null
    /**
     * Raised once per send started in refresh and reset to 0 only in onSuccess, so it counts sends
     * since the last success; with maxRetries 3, three sends with no success make the next refresh
     * report onMaxRetryReached.
     */
    private var retryCount: Int = 0

    abstract fun createSender(data: DATA): CallbackRequest<RESPONSE>

    protected abstract fun isSendable(data: DATA): Boolean
    abstract fun onDataSentOk(data: DATA)
    abstract fun onDataRetry(data: DATA)
    abstract fun nextData(): DATA
    abstract fun markAsPending(data: DATA)

    private fun getCallbackOrDefault() = SyncProcess.SyncProcessUtils.getCallbackOrEmpty(this)

    override fun listen(dataSentStart: () -> Unit, allDataSentOk: () -> Unit, dataBatchSentOk: () -> Unit,
                        dataBatchRejected: () -> Unit, dataBatchSentError: (ErrorType) -> Unit,
                        maxRetryReached: () -> Unit): Refreshable =
        SyncProcess.SyncProcessUtils.listen(this, dataSentStart, allDataSentOk, dataBatchSentOk, dataBatchRejected,
            dataBatchSentError, maxRetryReached)

    override fun register(callback: SyncProcess.SyncCallback): Refreshable = SyncProcess.SyncProcessUtils.listen(this, callback)

    override fun addCallback(callback: SyncProcess.SyncCallback?) {
        this.dataSenderCallback = callback
    }

    override fun getCallback(): SyncProcess.SyncCallback? {
        return dataSenderCallback
    }

    override fun refresh() {
        doAsync {
            // Once the limit is reached no item is read, and later refresh calls on this instance
            // stop here too, because only a success resets the count.
            if (retryCount < maxRetries) {
                val data = nextData()
                // The loop treats a non-sendable item as the end of the data and reports the whole
                // batch as sent.
                if (isSendable(data)) {
                    getCallbackOrDefault().onDataSentStart()
                    createSender(data)
                        .withCallback(createSendCallback(data))
                        .refresh()
                    retryCount++
                } else {
                    getCallbackOrDefault().onAllDataSentOk()
                }
            } else {
                getCallbackOrDefault().onMaxRetryReached()
            }
        }
    }

    /**
     * A hook that does nothing by default; it is called with false after any error and with true
     * after a success.
     */
    open fun setSending(isSending: Boolean) {}

    /**
     * Returning null means there is no smaller payload, and the item is handed to onDataRetry
     * instead of being resent.
     */
    abstract fun handleDataLimit(data: DATA): DATA?

    private fun createSendCallback(data: DATA): ResultCallback<RESPONSE> = object : ResultCallback<RESPONSE> {
        override fun onError(code: Int, message: String?) {
            when (code) {
                // A 404 counts as an unreachable host: the item goes back through onDataRetry and
                // listeners get UNREACHABLE_HOST.
                404 -> {
                    onDataRetry(data)
                    getCallbackOrDefault().onDataBatchSentError(ErrorType.UNREACHABLE_HOST)
                }
                else -> {
                    val error = ErrorType.fromString(message)
                    when (error) {
                        ErrorType.DATA_LIMIT -> {
                            // Forcing the count to the limit makes the refresh at the end of
                            // onError report max retry instead of reading more data, while the
                            // reduced payload is sent directly; if that send succeeds, retryCount
                            // returns to 0 and the loop starts again.
                            retryCount = maxRetries
                            Logger.Log.info("Data Limit Error detected in SendData")
                            val limitedData = handleDataLimit(data)
                            if (limitedData != null) {
                                createSender(limitedData)
                                    .withCallback(createSendCallback(limitedData))
                                    .refresh()
                            } else {
                                onDataRetry(data)
                            }
                        }
                        ErrorType.BAD_NETWORK_COUNTRY_ISO,
                        ErrorType.ABORTED -> {
                            // These errors skip onDataRetry: the item is marked pending and the
                            // batch is reported as rejected, not as failed.
                            markAsPending(data)
                            getCallbackOrDefault().onDataBatchRejected()
                        }
                        else -> {
                            onDataRetry(data)
                            getCallbackOrDefault().onDataBatchSentError(error)
                        }
                    }
                }
            }

            // Every error path ends here, so refresh either sends the next item while retryCount <
            // maxRetries or reports the limit.
            setSending(false)

            Logger.Log.info("$code: ${message ?: "Error sending data"}")
            refresh()
        }

        override fun onSuccess(response: RESPONSE) {
            retryCount = 0
            // The success work runs in the background, and refresh is then posted to the UI
            // thread, where it starts its own background work.
            doAsync {
                onDataSentOk(data)
                getCallbackOrDefault().onDataBatchSentOk()

                setSending(true)
                uiThread {
                    refresh()
                }
            }
        }
    }
}
