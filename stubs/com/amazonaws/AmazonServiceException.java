// Stand-in for the AWS Android SDK (com.amazonaws:aws-android-sdk-core, not served by Maven Central): an error
// answer of an AWS service, with its HTTP status, its error code and message, and whose side the fault is on
// (Client for 4xx answers, Service for 5xx).
package com.amazonaws;

public class AmazonServiceException extends RuntimeException {

    public enum ErrorType {
        Client,
        Service,
        Unknown
    }

    private final String errorCode;
    private final String errorMessage;
    private final int statusCode;

    public AmazonServiceException(String errorCode, String errorMessage, int statusCode) {
        super(errorMessage + " (Status Code: " + statusCode + "; Error Code: " + errorCode + ")");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.statusCode = statusCode;
    }

    public ErrorType getErrorType() {
        if (statusCode >= 500) return ErrorType.Service;
        return statusCode >= 400 ? ErrorType.Client : ErrorType.Unknown;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
