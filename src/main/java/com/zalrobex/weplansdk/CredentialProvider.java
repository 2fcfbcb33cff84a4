/*
 * Holds the SDK credential set and an API token provider. CredentialHelper pulls the stream and
 * API credentials out of whatever set get() returns.
 */
package com.zalrobex.weplansdk;

public interface CredentialProvider {
    void setCredentialSet(SdkAuth credentialSet);
    void setApiCredential(JwtTokenProvider apiCredential);

    void clear();
    SdkAuth get();
    Identifiers getSettings();
    StreamCredentials getAmazonCredential();
    ExpirableToken getSdkInfo();
    JwtTokenProvider getApiCredential();

    final class CredentialHelper {

        public static StreamCredentials findAmazonCredential(final CredentialProvider credentialProvider) {
            // When no credential set is stored, both helpers return null instead of failing, so
            // callers must check for null.
            SdkAuth credentialSet = credentialProvider.get();
            return credentialSet != null ? credentialSet.getAmazonCredential() : null;
        }

        public static JwtTokenProvider findApiCredential(final CredentialProvider credentialProvider) {
            SdkAuth credentialSet = credentialProvider.get();
            return credentialSet != null ? credentialSet.getApiCredential() : null;
        }
    }

}
