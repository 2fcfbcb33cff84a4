/*
 * Exposes a single non-null ActivityType through getRepository.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface ConfigSourceProvider {
    @NotNull
    ActivityType getRepository();
}
