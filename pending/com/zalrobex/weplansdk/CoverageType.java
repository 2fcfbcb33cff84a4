package com.zalrobex.weplansdk;

import java.util.List;

/**
 * Codes 2 to 5 are literal generation numbers; other constants reuse their Coverage code.
 */
public enum CoverageType {
	COVERAGE_UNKNOWN(Coverage.COVERAGE_UNKNOWN.getCode(), Coverage.COVERAGE_UNKNOWN, "UNKNOWN"),
	COVERAGE_SIM_UNAVAILABLE(Coverage.COVERAGE_SIM_UNAVAILABLE.getCode(), Coverage.COVERAGE_SIM_UNAVAILABLE, "SIM_UNAVAILABLE"),
	COVERAGE_OFF(Coverage.COVERAGE_OFF.getCode(), Coverage.COVERAGE_OFF, "OFF"),
	COVERAGE_NULL(Coverage.COVERAGE_NULL.getCode(), Coverage.COVERAGE_NULL, "NULL"),
	COVERAGE_LIMITED(Coverage.COVERAGE_LIMITED.getCode(), Coverage.COVERAGE_LIMITED, "LIMITED"),

	// ON NETWORKS ////
	COVERAGE_ON_UNKNOWN(Coverage.COVERAGE_ON.getCode(), Coverage.COVERAGE_ON, "ON"),
	COVERAGE_2G(2, Coverage.COVERAGE_ON, "2G"),
	COVERAGE_3G(3, Coverage.COVERAGE_ON, "3G"),
	COVERAGE_4G(4, Coverage.COVERAGE_ON, "4G"),
	COVERAGE_5G(5, Coverage.COVERAGE_ON, "5G");
	;

	public static final CoverageFinder Companion = new CoverageFinder(null);

	static {
		kotlin.LazyKt.lazy(CoverageValues.INSTANCE);
	}

	private final int code;
	private final Coverage coverage;
	private final String name;

	CoverageType(int code, Coverage coverage, String name) {
		this.code = code;
		this.coverage = coverage;
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final Coverage getCoverage() {
		return this.coverage;
	}

	public final int getCode() {
		return this.code;
	}

	public static final class CoverageFinder {
		private CoverageFinder() {
		}

		public /* synthetic */ CoverageFinder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the first constant in declaration order whose code matches, so if two share a
		 * code, the earlier one wins. Unknown codes map to COVERAGE_UNKNOWN and never to null.
		 */
		public final CoverageType fromCode(int code) {
			CoverageType found = null;
			for (CoverageType coverageType : CoverageType.values()) {
				if (coverageType.getCode() == code) {
					found = coverageType;
					break;
				}
			}
			return found == null ? CoverageType.COVERAGE_UNKNOWN : found;
		}
	}

	static final class CoverageValues extends kotlin.jvm.internal.Lambda<List<? extends CoverageType>> implements kotlin.jvm.functions.Function0<List<? extends CoverageType>> {
		public static final CoverageValues INSTANCE = new CoverageValues();

		CoverageValues() {
			super(0);
		}

		@Override // kotlin.jvm.functions.Function0
		public final List<CoverageType> invoke() {
			return kotlin.collections.ArraysKt.toList(values());
		}
	}
}
