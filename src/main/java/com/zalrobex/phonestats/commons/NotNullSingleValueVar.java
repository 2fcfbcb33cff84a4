/*
 * Property delegate: reads throw IllegalStateException until the first write, and a second write
 * throws too; both messages carry the property's name.
 */
package com.zalrobex.phonestats.commons;

import kotlin.reflect.KProperty;

/**
 * Class for storing non null values that can only be set once.
 */
public final class NotNullSingleValueVar<T> {

    private T value;

    public final T getValue(Object thisRef, KProperty<?> property) {
        T value = this.value;
        // Null marks the unset state, so any stored null still reads as not initialized.
        if (value == null) {
            throw new IllegalStateException(property.getName() + " not initialized");
        } else
                return value;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        T value2 = this.value;
        if (value2 != null) {
            throw new IllegalStateException(property.getName() + " already initialized");

        }
        this.value = value;
    }
}
