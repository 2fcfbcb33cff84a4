/*
 * A single-method contract that maps a string key to a list of string values.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface ValueListProvider {
    List<String> getValues(String str);
}
