package com.zalrobex.weplansdk;

public interface Identifiers {

    boolean isValid();

    String getFirst();

    String getSecond();

    public static final class IdentifiersValidator {
        public static boolean isValidIdentifiers(Identifiers receiver) {
            // True only when both strings are non-empty. A null from either getter throws
            // NullPointerException.
            return receiver.getFirst().length() > 0 && receiver.getSecond().length() > 0;
        }
    }

    /**
     * Shared placeholder. Both values are empty, so isValid() is always false.
     */
    public static final class EmptyIdentifiers implements Identifiers {
        public static final EmptyIdentifiers INSTANCE = new EmptyIdentifiers();

        private EmptyIdentifiers() {
        }

        @Override
        public String getFirst() {
            return "";
        }

        @Override
        public String getSecond() {
            return "";
        }

        @Override
        public boolean isValid() {
            return Identifiers.IdentifiersValidator.isValidIdentifiers(this);
        }
    }
}
