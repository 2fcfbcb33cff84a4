/*
 * Read-only holder of one value typed as MemoryStatus or a subtype.
 */
package com.zalrobex.weplansdk;

public interface ValueHolder2<T extends MemoryStatus> {
    public T getValue();
}
