package com.zalrobex.weplansdk;

import com.amazonaws.AmazonServiceException;

public final class AwsErrorTypeMap {

    // Ordinal lookup table used when switching over Amazon service error types
    public static final int[] $SwitchMap$com$amazonaws$AmazonServiceException$ErrorType = new int[AmazonServiceException.ErrorType.values().length];

    static {
        // Only Client is mapped, to 1. Every other error type keeps the array default of 0.
        $SwitchMap$com$amazonaws$AmazonServiceException$ErrorType[AmazonServiceException.ErrorType.Client.ordinal()] = 1;
    }
}
