/*
 * Sends one FirehoseData batch to an Amazon Kinesis Firehose stream and reports the outcome
 * through the CallbackRequest contract. A caller registers a ResultCallback with withCallback (or
 * request), then refresh() does the work on a background thread. It checks the data limit, calls
 * execute, which reads stream credentials from the auth repository and, if they are available,
 * builds a client and puts the record batch. The outcome goes back on the UI thread. A Client-type
 * service error fetches and saves a new login snapshot so later sends have current credentials.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.amazonaws.AmazonServiceException
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.kinesisfirehose.AmazonKinesisFirehoseClient
import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchResult
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger

/**
 * Tag shared by every tagged log line in this file.
 */
private val NAME = FirehoseConstants.getName()

internal class FirehoseDataSender<DATA: Any>(
    private val context: Context,
    private val data: FirehoseData<DATA>
): CallbackRequest<Any> {

    // Set by withCallback; while it is null, refresh still sends but the result is dropped by the
    // safe calls.
    private var callback: ResultCallback<Any>? = null

    // Both lookups are lazy, so a repository is resolved only on the first send or on the first
    // Client-type error.
    private val authRepositoryLazy = lazy { context.getRepository().getSdkAuthRepository() }
    private val sdkRepositoryLazy = lazy { context.getRepository().getNetworkRepository() }

    // Adapts StreamCredentials to the AWS SDK interface; each getter reads the credential field at
    // call time.
    private fun toAwsCredentials(credential: StreamCredentials): AWSCredentials {

        return object : AWSCredentials {
            override fun getAWSAccessKeyId(): String {
                return credential.accessKeyId
            }

            override fun getAWSSecretKey(): String {
                return credential.keySecret
            }

        }

    }

    /**
     * A new client is built for every send, with the region fixed to EU_WEST_1; the sdk.api.url
     * setting, when given, is its endpoint too.
     */
    private fun getKinesisClient(credentials: AWSCredentials): AmazonKinesisFirehoseClient {

        val client = AmazonKinesisFirehoseClient(credentials)
        client.setRegion(Region.getRegion(Regions.EU_WEST_1))
        System.getProperty("sdk.api.url")?.let { client.setEndpoint(it) }

        return client
    }

    // The same credential both signs the client and goes into toRecordBatchRequest; exceptions
    // from putRecordBatch propagate to the caller.
    private fun sendBatch(credential: StreamCredentials): PutRecordBatchResult {

        return getKinesisClient(toAwsCredentials(credential))
            .putRecordBatch(data.toRecordBatchRequest(credential))
    }

    // Returns this as the Refreshable, so a caller can chain withCallback(cb).refresh().
    override fun withCallback(callback: ResultCallback<Any>): Refreshable {
        this.callback = callback
        return this
    }

    override fun request(onError: (Int, String) -> Unit, onSuccess: (Any) -> Unit): Refreshable =
        CallbackRequest.RequestHelper.request(this, onError, onSuccess)

    // Only Client-type errors act: the snapshot request runs synchronously on the current
    // background thread, and a non-null result is saved. A null errorType or any other type does
    // nothing.
    private fun handleServiceError(exception: AmazonServiceException) {
        exception.errorType?.let { errorType ->
            when (errorType) {
                AmazonServiceException.ErrorType.Client -> {
                    Logger.tag(NAME).info("Amazon credential must be refreshed")
                    sdkRepositoryLazy.value.getLatestSnapshot().execute()?.let {
                        it.save(context)
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun refresh() {

        doAsync {

            // These defaults survive when nothing overrides them, for example after a generic
            // Exception or when execute returns null because credentials are missing, giving
            // onError(600, "UnknownError").
            var code = 600
            var message = "UnknownError"
            var response: Any? = null

            Logger.tag(NAME).info("To ${data.stream} = ${data.getBody()}")

            when {
                // Data over the limit is never sent and is reported as code 700 with the
                // DATA_LIMIT label.
                data.isWithinLimit() -> {
                    Logger.info("Data Limit valid")
                    try {
                        response = execute()
                    } catch (e: AmazonServiceException) {
                        Logger.tag(NAME).error(e, "[${e.statusCode}] Known error sending data to ${data.stream} (errorCode: ${e.errorCode}, message: ${e.errorMessage})")
                        // For an AWS error with status 400, errorCode "X" and errorMessage "Y",
                        // the callback gets onError(400, "X - Y").
                        code = e.statusCode
                        message = "${e.errorCode} - ${e.errorMessage}"
                        handleServiceError(e)
                    } catch (e: Exception) {
                        Logger.tag(NAME).error(e, "[XXX] Unknown error sending data to ${data.stream}")
                    }
                }
                else -> {
                    Logger.info("Data Limit Error reached")
                    code = 700
                    message = ErrorType.DATA_LIMIT.getLabel()

                }
            }

            // Any non-null response wins on the UI thread, whatever code holds; otherwise the last
            // code and message are reported.
            uiThread {
                when {
                    response != null -> {
                        callback?.onSuccess(response)
                    }
                    else -> {
                        callback?.onError(code, message)
                    }
                }
            }
        }
    }

    // Also callable directly and synchronously; returns null when no credential is stored or it is
    // not available, and lets send exceptions escape.
    override fun execute(): Any? {
        val authRepository = authRepositoryLazy.value
        var result: PutRecordBatchResult? = null
        authRepository.amazonCredential?.let { amazonCredential ->

            when {
                amazonCredential.isAvailable() -> {
                    result = sendBatch(amazonCredential)
                    Logger.tag(NAME).info("[200] Data Sent to ${data.stream} to firehose: ${amazonCredential.getStreamName(data.stream)}")
                }
                else -> {
                    Logger.tag(NAME).info("Amazon credentials not available")
                }
            }
        }


        return result
    }
}
