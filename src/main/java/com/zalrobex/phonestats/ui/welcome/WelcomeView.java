/*
 * Actions a welcome screen exposes: show the next onboarding step for a given value, open the
 * permission screen, and start the SDK.
 */
package com.zalrobex.phonestats.ui.welcome;

public interface WelcomeView<TYPE> {
    void showNextStep(TYPE type);
    void goToPermissionGranterActivity();
    void initSdk();
}
