/*
 * Holder whose setConfig takes any WebProbeConfig while get returns T.
 */
package com.zalrobex.weplansdk;

public interface ConfigHolder<T extends WebProbeConfig> {

	void setConfig(WebProbeConfig webProbeConfig);

	T get();
}
