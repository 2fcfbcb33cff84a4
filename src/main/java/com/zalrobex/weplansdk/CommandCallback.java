/*
 * Pairs a non-null command value with the callback exposed through CallbackHolder.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface CommandCallback<Command, Callback> extends CallbackHolder<Callback> {
    @NotNull
    Command getCommand();
}
