/*
 * Models a tethering state together with a list of byte counts per tethering type.
 * TetheringConsumption is an immutable value with field-based equals, hashCode and toString. Two
 * entries with the same type and counts are therefore equal and can serve as map keys.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface TetheringSnapshot {
	TetheringType getTetheringStatus();
	
	List<TetheringConsumption> getConsumptionList();
	
	final class TetheringConsumption {
		
		private final TetheringType tetheringStatus;
		private final long bytesIn;
		private final long bytesOut;
		
		/**
		 * The status may not be null; byte counts are stored as given, negatives included.
		 */
		public TetheringConsumption(TetheringType tetheringStatus, long bytesIn, long bytesOut) {
			Intrinsics.checkNotNullParameter(tetheringStatus, "tetheringStatus");
			this.tetheringStatus = tetheringStatus;
			this.bytesIn = bytesIn;
			this.bytesOut = bytesOut;
		}
		
		public final long getBytesIn() {
			return this.bytesIn;
		}
		
		public final long getBytesOut() {
			return this.bytesOut;
		}
		
		public final TetheringType getTetheringStatus() {
			return this.tetheringStatus;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof TetheringConsumption) {
					TetheringConsumption tetheringConsumption = (TetheringConsumption) obj;
					if (Intrinsics.areEqual(this.tetheringStatus, tetheringConsumption.tetheringStatus) && this.bytesIn == tetheringConsumption.bytesIn && this.bytesOut == tetheringConsumption.bytesOut) {
						return true;
					}
				}
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			TetheringType tetheringType = this.tetheringStatus;
			int hashCode = tetheringType != null ? tetheringType.hashCode() : 0;
			long bytesIn = this.bytesIn;
			long bytesOut = this.bytesOut;
			// Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode
			// does, and the parts are combined with factor 31; a bytesIn of 1L << 32 folds to 1.
			return (((hashCode * 31) + ((int) (bytesIn ^ (bytesIn >>> 32)))) * 31) + ((int) (bytesOut ^ (bytesOut >>> 32)));
		}
		
		@Override
		public String toString() {
			return "TetheringConsumption(tetheringStatus=" + this.tetheringStatus + ", bytesIn=" + this.bytesIn + ", bytesOut=" + this.bytesOut + ")";
		}
	}
}
