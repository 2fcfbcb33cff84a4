/*
 * Event source that can be started and stopped through two lifecycle hooks.
 */
package com.zalrobex.weplansdk;

public interface LifecycleCallback<T> extends EventSource<T> {
	void onStart();
	void onStop();
}
