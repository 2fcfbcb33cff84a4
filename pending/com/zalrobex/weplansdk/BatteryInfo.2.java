package com.zalrobex.weplansdk;

import kotlin.LazyKt;

public interface BatteryInfo {

	int getPrimaryId();
	int getSecondaryId();
	int getSubscriptionId();
	BatteryStatus getStatus();
	long getTimestamp();
	int getCount();

	final class Companion {

		static final Companion instance = new Companion();

		static {
			LazyKt.lazy(CellLazyHolder.INSTANCE);
		}

		private Companion() {
		}
	}

	// Forces the companion to be initialized together with the interface.
	boolean initialized = initialize();

	/**
	 * Reading Companion.instance loads Companion and runs its static block; always returns true.
	 */
	static boolean initialize() {
		Companion companion = Companion.instance;
		return true;
	}

}
