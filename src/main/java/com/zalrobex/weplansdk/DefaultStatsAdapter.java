/*
 * Retrofit converter factory with no overrides, so every inherited factory method returns null.
 */
package com.zalrobex.weplansdk;

public final class DefaultStatsAdapter extends retrofit2.Converter.Factory {
}
