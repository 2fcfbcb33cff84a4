// Stand-in for the AWS Android SDK's Firehose model (com.amazonaws:aws-android-sdk-kinesis, not served by Maven
// Central): one record, its bytes.
package com.amazonaws.services.kinesisfirehose.model;

import java.nio.ByteBuffer;

public class Record {
    private ByteBuffer data;

    public ByteBuffer getData() {
        return data;
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }
}
