// Stand-in for the AWS Android SDK's Firehose model (com.amazonaws:aws-android-sdk-kinesis, not served by Maven
// Central): the answer to a batch, how many records failed and the id given to each record.
package com.amazonaws.services.kinesisfirehose.model;

import java.util.List;

public class PutRecordBatchResult {
    private final int failedPutCount;
    private final List<String> recordIds;

    public PutRecordBatchResult(int failedPutCount, List<String> recordIds) {
        this.failedPutCount = failedPutCount;
        this.recordIds = recordIds;
    }

    public Integer getFailedPutCount() {
        return failedPutCount;
    }

    public List<String> getRecordIds() {
        return recordIds;
    }
}
