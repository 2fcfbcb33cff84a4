// Stand-in for the AWS Android SDK's Firehose model (com.amazonaws:aws-android-sdk-kinesis, not served by Maven
// Central): the records sent in one call to a delivery stream.
package com.amazonaws.services.kinesisfirehose.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PutRecordBatchRequest {
    private String deliveryStreamName;
    private final List<Record> records = new ArrayList<>();

    public String getDeliveryStreamName() {
        return deliveryStreamName;
    }

    public void setDeliveryStreamName(String deliveryStreamName) {
        this.deliveryStreamName = deliveryStreamName;
    }

    public List<Record> getRecords() {
        return records;
    }

    public PutRecordBatchRequest withRecords(Record... records) {
        this.records.addAll(Arrays.asList(records));
        return this;
    }
}
