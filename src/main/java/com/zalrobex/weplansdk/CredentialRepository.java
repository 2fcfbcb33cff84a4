/*
 * Puts an API token source and a stream credential source behind CredentialProvider, together with
 * a store for an older expirable token. get() builds a CredentialPair from both sources once and
 * caches it. Each setter clears that cache, so the next get() reads the sources again. getSettings
 * asks the supplied function for identifiers, and the per-credential getters delegate to
 * CredentialHelper with this object.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;

public final class CredentialRepository implements CredentialProvider {
   private final CredentialProvider2<JwtTokenProvider> apiDatasource;
   private final CredentialListener<StreamCredentials> amazonDataSource;
   private final TokenHolder<ExpirableToken> oldTokenDataSource;
   private final Function0<Identifiers> getCredentials;
   /**
    * Null until the first get() and again after any setter runs. When set, it holds whatever the
    * two sources returned at the time it was built.
    */
   private SdkAuth cachedCredential;

   @Override
   public Identifiers getSettings() {
      // The supplier runs on each call, and its result is not kept.
      return this.getCredentials.invoke();
   }

   @Override
   public void setCredentialSet(SdkAuth sdkAuth) {
      JwtTokenProvider apiCredential = sdkAuth.getApiCredential();
      if(apiCredential != null) {
         this.apiDatasource.setCredential(apiCredential);
      }

      StreamCredentials amazonCredential = sdkAuth.getAmazonCredential();
      if(amazonCredential != null) {
         this.amazonDataSource.onCredential(amazonCredential);
      }

      // The cache is cleared even when neither credential was present, so a later get() rebuilds
      // the pair from the sources.
      this.cachedCredential = null;
   }

   @Override
   public void setApiCredential(JwtTokenProvider apiCredential) {
      this.apiDatasource.setCredential(apiCredential);
      this.cachedCredential = null;
   }

   /**
    * Deletes only the stored old token, if there is one. The cached pair and the two credential
    * sources stay as they are.
    */
   @Override
   public void clear() {
      ExpirableToken token = this.oldTokenDataSource.get();
      if(token != null) {
         this.oldTokenDataSource.deleteToken(token);
      }

   }

   @Override
   public ExpirableToken getSdkInfo() {
      return this.oldTokenDataSource.get();
   }

   @Override
   public SdkAuth get() {
      SdkAuth credential = this.cachedCredential;
      if(credential == null) {
         // The pair is built in the API-then-stream order that the CredentialPair constructor
         // expects.
         credential = new CredentialRepository.CredentialPair(this.apiDatasource.get(), this.amazonDataSource.get());
         this.cachedCredential = credential;
      }

      return credential;
   }

   @Override
   public StreamCredentials getAmazonCredential() {
      return CredentialProvider.CredentialHelper.findAmazonCredential(this);
   }

   @Override
   public JwtTokenProvider getApiCredential() {
      return CredentialProvider.CredentialHelper.findApiCredential(this);
   }

   public CredentialRepository(CredentialProvider2<JwtTokenProvider> apiDatasource, CredentialListener<StreamCredentials> amazonDataSource, TokenHolder<ExpirableToken> oldTokenDataSource, Function0<? extends Identifiers> getCredentials) {
      this.apiDatasource = apiDatasource;
      this.amazonDataSource = amazonDataSource;
      this.oldTokenDataSource = oldTokenDataSource;
      // The unchecked cast holds because a Function0 only produces values, so a supplier of any
      // Identifiers subtype can be read as a supplier of Identifiers.
      this.getCredentials = (Function0<Identifiers>) getCredentials;
   }

   private static final class CredentialPair implements SdkAuth {
      private final StreamCredentials amazonCredential;
      private final JwtTokenProvider apiCredential;

      @Override
      public JwtTokenProvider getApiCredential() {
         return this.apiCredential;
      }

      @Override
      public StreamCredentials getAmazonCredential() {
         return this.amazonCredential;
      }

      public CredentialPair(JwtTokenProvider apiCredential, StreamCredentials amazonCredential) {
         this.apiCredential = apiCredential;
         this.amazonCredential = amazonCredential;
      }
   }
}
