// Stand-in for the AWS Android SDK (com.amazonaws:aws-android-sdk-core, not served by Maven Central): the key pair
// a client signs its requests with.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
