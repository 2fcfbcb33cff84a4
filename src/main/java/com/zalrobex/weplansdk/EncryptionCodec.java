/*
 * Two-way transform between an original value type and its encrypted form, with encrypt and
 * decrypt as its two directions.
 */
package com.zalrobex.weplansdk;

public interface EncryptionCodec<ORIGINAL, ENCRYPTED> {

    ENCRYPTED encrypt(ORIGINAL text);
    ORIGINAL decrypt(ENCRYPTED cipher);
}
