/*
 * A network snapshot that also exposes an integer index.
 */
package com.zalrobex.weplansdk;

public interface IndexedSource extends NetworkSnapshot2 {
    int getIndex();
}
