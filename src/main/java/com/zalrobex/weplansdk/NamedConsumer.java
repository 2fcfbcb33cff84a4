/*
 * Consumes values of T or a StatusResult; getName defaults to null unless an implementer overrides
 * it.
 */
package com.zalrobex.weplansdk;

public interface NamedConsumer<T> {

    void accept(T value);
    void accept(StatusResult statusResult);
    default String getName() {
        return DefaultImpls.getName(this);
    }

    final class DefaultImpls {
        public static <T> String getName(NamedConsumer<T> namedConsumer) {
            return null;
        }
    }
}
