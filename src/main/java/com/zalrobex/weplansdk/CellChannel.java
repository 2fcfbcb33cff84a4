/*
 * Holds a cell's physical id and bandwidth, which toString prints and getPhysicalId exposes.
 * Primary is the subclass that takes real values, and Unknown fixes both at zero.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CellChannel {

	private final int physicalId;
	private final int bandwidth;

	private CellChannel(SimSlotType slotType, int physicalId, int bandwidth) {
		this.physicalId = physicalId;
		this.bandwidth = bandwidth;
	}

	public final int getPhysicalId() {
		return this.physicalId;
	}

	@Override
	public String toString() {
		// The prefix comes from the runtime subclass, e.g. "Primary Cell -> Physical Id: 7,
		// Bandwidth: 20".
		return getClass().getSimpleName() + " Cell -> Physical Id: " + this.physicalId + ", Bandwidth: " + this.bandwidth;
	}

	public static final class Primary extends CellChannel {

		public Primary(int physicalId, int bandwidth) {
			super(SimSlotType.Primary, physicalId, bandwidth);
		}

		// Applies -1 as default for each argument whose bit is set in the mask.
		public Primary(int physicalId, int bandwidth, int mask, DefaultConstructorMarker marker) {
			// For example, mask 1 with (7, 20) builds Primary(-1, 20), and mask 3 gives (-1, -1).
			this((mask & 1) != 0 ? -1 : physicalId, (mask & 2) != 0 ? -1 : bandwidth);
		}
	}

	public static final class Unknown extends CellChannel {
		protected Unknown() {
			super(null, 0, 0);
		}
	}
}
