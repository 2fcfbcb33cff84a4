/*
 * Exposes the current activation state to callers through a single getter.
 */
package com.zalrobex.weplansdk;

public interface ActivationProvider {
    ActivationState getActivationState();
}
