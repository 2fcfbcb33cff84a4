/*
 * Key and value pair exposed as Identifiers, with null parts read back as empty strings and
 * validity decided by the shared validator.
 */
package com.zalrobex.weplansdk;

final class PreferenceEntry
implements Identifiers {
    private final String key;
    private final String value;

    @Override
    public String getFirst() {
        String result = this.key;
        // A null key reads as an empty string, so callers never receive null.
        return result == null ? "" : result;
    }

    @Override
    public String getSecond() {
        String result = this.value;
        return result == null ? "" : result;
    }

    @Override
    public boolean isValid() {
        return Identifiers.IdentifiersValidator.isValidIdentifiers(this);
    }

    public PreferenceEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
