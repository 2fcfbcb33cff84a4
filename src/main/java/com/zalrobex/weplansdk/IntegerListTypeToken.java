package com.zalrobex.weplansdk;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to convert the installTypes and appStates code lists.
 */
public final class IntegerListTypeToken extends TypeToken<Integer> {
    IntegerListTypeToken() {}
}
