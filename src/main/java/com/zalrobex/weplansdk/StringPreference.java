/*
 * Read and write access to a single stored String value.
 */
package com.zalrobex.weplansdk;

public interface StringPreference {
	String getValue();
	void setValue(String value);
}
