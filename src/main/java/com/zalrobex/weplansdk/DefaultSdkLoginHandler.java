package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Before API or data requests, decides whether a login is needed. If it is, fetches the SDK
 * configuration and applies it before reporting success.
 */
public final class DefaultSdkLoginHandler implements SdkLoginHandler {

    private final SdkAccountRepository sdkAccountRepository;
    private final CredentialProvider sdkAuthRepository;
    private final Switchable firehoseSettingsRepository;
    private final SdkServer server;
    private final Context context;

    public DefaultSdkLoginHandler(Context context,
                      SdkAccountRepository sdkAccountRepository,
                      CredentialProvider sdkAuthRepository,
                      Switchable firehoseSettingsRepository,
                      SdkServer server) {
        this.context = context;
        this.sdkAccountRepository = sdkAccountRepository;
        this.sdkAuthRepository = sdkAuthRepository;
        this.firehoseSettingsRepository = firehoseSettingsRepository;
        this.server = server;
    }

    public DefaultSdkLoginHandler(Context context,
                      SdkAccountRepository sdkAccountRepository,
                      CredentialProvider sdkAuthRepository,
                      Switchable firehoseSettingsRepository,
                      SdkServer server,
                      int defaults,
                      DefaultConstructorMarker marker) {
        // Each set bit (2, 4, 8, 0x10) replaces the matching argument with the instance from
        // SdkRepositoryProvider2. The context is always used as given.
        this(context,
                (defaults & 2) != 0 ? RepositoryProviderKt.getRepository(context).getSdkAccountRepository() : sdkAccountRepository,
                (defaults & 4) != 0 ? RepositoryProviderKt.getRepository(context).getSdkAuthRepository() : sdkAuthRepository,
                (defaults & 8) != 0 ? RepositoryProviderKt.getRepository(context).getFirehoseSettingsRepository() : firehoseSettingsRepository,
                (defaults & 0x10) != 0 ? RepositoryProviderKt.getRepository(context).getNetworkRepository() : server);
    }

    /**
     * The callback gets true only after a non-null configuration has been applied, and false on a
     * request error. A null configuration reaches neither branch.
     */
    private final void login(final Function1<? super Boolean, Unit> callback) {
        final Function1<SdkConfiguration, Unit> configCallback = configuration -> {
            if (configuration != null) {
                SettingsSaver.saveAllAsync(configuration, context, () -> {
                    callback.invoke(true);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        };
        final Function2<Integer, String, Unit> errorCallback = new LoginErrorCallback(callback);
        final CallbackRequest<SdkConfiguration> configRequest = server.getLatestSnapshot();
        configRequest.request(errorCallback, configCallback).refresh();
    }

    /**
     * A login is required when a registered account has an API request but no JWT, when Firehose
     * is used without a valid Amazon credential, or when a data request not using Firehose has no
     * JWT.
     */
    private final boolean isLoginRequired(
            boolean refreshApiRequest,
            boolean refreshDataRequest
    ) {
        // Firehose applies only to data requests.
        final boolean useFirehose = (refreshDataRequest && firehoseSettingsRepository.isEnabled());

        final JwtTokenProvider apiCredential = sdkAuthRepository.getApiCredential();
        CharSequence jwt = apiCredential != null ? apiCredential.getJwtToken() : null;
        // An empty JWT counts as missing.
        final boolean isValidApiCredential = (jwt != null) ? (jwt.length() > 0) : false;
        final StreamCredentials amazonCredential = sdkAuthRepository.getAmazonCredential();
        final boolean isValidAmazonCredential = amazonCredential != null ? amazonCredential.isValid(): false;

        final boolean isRegistered = sdkAccountRepository.getSdkAccount().hasValidWeplanAccount();
        Logger.Log.tag("SdkService").info("Account registered: " + isRegistered);
        // Each check is evaluated (and logged) only while no earlier one required a login
        boolean isLoginRequired = false;
        // For an unregistered account the API-request check is skipped, but the data-via-API check
        // still requires a JWT.
        if (isRegistered) {
            final boolean refreshApi = refreshApiRequest && (!isValidApiCredential);
            Logger.Log.tag("SdkService").info("Refresh ApiRequest: " + refreshApi);
            isLoginRequired = refreshApi;
        }
        if (!isLoginRequired) {
            final boolean refreshFirehose = useFirehose && (!isValidAmazonCredential);
            Logger.Log.tag("SdkService").info("Refresh DataRequest (Firehose): " + refreshFirehose);
            isLoginRequired = refreshFirehose;
        }
        if (!isLoginRequired) {
            final boolean refreshDataApi = (refreshDataRequest && !useFirehose) &&
                    (!isValidApiCredential);
            Logger.Log.tag("SdkService").info("Refresh DataRequest (Api): " + refreshDataApi);
            isLoginRequired = refreshDataApi;
        }
        Logger.Log.tag("SdkService").info("DoLogin Required: " + isLoginRequired);
        return isLoginRequired;
    }

    @Override
    public void request(boolean doCheckApi, boolean doCheckData, Function1<? super Boolean, Unit> callback) {
        if (isLoginRequired(doCheckApi, doCheckData)) {
            Logger.Log.tag("SdkService").info("");
            // Passes the login outcome, true or false, through to the caller.
            login(new LoginResultCallback(callback));
        } else {
            // No login is needed, so success is reported at once.
            callback.invoke(true);
        }
    }

}
