/*
 * Captures the generic type List<Integer> for Gson, which erasure would otherwise lose.
 */
package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListTypeToken extends TypeToken<List<Integer>> {
    IntegerListTypeToken() {}
}
