/*
 * Two navigation callbacks, one to the resume screen and one to welcome.
 */
package com.zalrobex.phonestats.ui.splash;

public interface SplashView {

    void goToResumeScreen();

    void goToWelcome();

}
