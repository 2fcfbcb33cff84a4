/*
 * Base for holders that carry a mutable list of string name/value pairs plus a raw value defined
 * by the subclass. getParams returns the live list.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.List;

public abstract class ParamsHolder<RAW> {
    private final List<kotlin.Pair<String, String>> params = new ArrayList<>();

    public final List<kotlin.Pair<String, String>> getParams() {
        return this.params;
    }

    public abstract RAW getRaw();
}
