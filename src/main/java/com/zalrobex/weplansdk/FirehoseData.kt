/*
 * Packs one piece of KPI data into a single-record Kinesis Firehose batch request. The delivery
 * stream name comes from the credentials for this data's KpiType, and the record holds the body
 * plus a trailing newline.
 */
package com.zalrobex.weplansdk

import com.amazonaws.services.kinesisfirehose.model.PutRecordBatchRequest
import com.amazonaws.services.kinesisfirehose.model.Record
import com.zalrobex.utils.logger.Logger
import java.nio.ByteBuffer

interface FirehoseData<DATA> {

    val stream: KpiType
    fun getBody(): String

    fun toRecordBatchRequest(amazonCredential: StreamCredentials): PutRecordBatchRequest {
        val batch = PutRecordBatchRequest()
        batch.deliveryStreamName = amazonCredential.getStreamName(stream)
        val record = Record()
        record.data = ByteBuffer.wrap(getByteArray())
        batch.withRecords(record)
        return batch
    }

    fun getByteArray(): ByteArray = (getBody() + "\n").toByteArray()

    fun isWithinLimit(): Boolean {
        Logger.Log.info("Data to send byte array size: ${getByteArray().size}")
        // The limit is strictly below 1,024,000 bytes, newline included. A 1,023,999-character
        // ASCII body gives exactly 1,024,000 bytes and is rejected.
        return getByteArray().size < 1024 * 1000
    }
}
