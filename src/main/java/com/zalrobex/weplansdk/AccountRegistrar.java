/*
 * Singleton event source that passes account states and sync errors straight to its listeners. It
 * has nothing to watch, so starting and stopping monitoring do nothing.
 */
package com.zalrobex.weplansdk;

public final class AccountRegistrar extends BaseEventSource<SdkAccountState> {
    public static final AccountRegistrar INSTANCE = new AccountRegistrar();

    private AccountRegistrar() {
    }

    public final void registerAccount(SdkAccountState sdkAccount) {
        notifyNewEvent(sdkAccount);
    }

    /**
     * A failed account sync reaches the listeners as an error.
     */
    public final void registerAccount(StatusResult error) {
        notifyError(error);
    }

    @Override
    public void startMonitoring() {
    }

    @Override
    public void stopMonitoring() {
    }
}
