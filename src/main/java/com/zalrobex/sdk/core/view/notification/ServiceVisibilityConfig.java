package com.zalrobex.sdk.core.view.notification;

/**
 * Flags saying whether the service notification's visibility and its channel may be changed.
 */
public interface ServiceVisibilityConfig {
    boolean isChannelModifiable();

    boolean isVisibilityModifiable();

}
