/*
 * Enumerates coverage levels, each with an integer code, the broader CoverageState it belongs to
 * and a display name. The Companion finder turns a code back into a constant, returning the first
 * match in declaration order, or COVERAGE_UNKNOWN when none matches.
 */
package com.zalrobex.weplansdk;

import java.util.List;

/**
 * Codes 2 to 5 are literal generation numbers; other constants reuse their CoverageState code.
 */
public enum CoverageType {
	COVERAGE_UNKNOWN(CoverageState.COVERAGE_UNKNOWN.getCode(), CoverageState.COVERAGE_UNKNOWN, "UNKNOWN"),
	COVERAGE_SIM_UNAVAILABLE(CoverageState.COVERAGE_SIM_UNAVAILABLE.getCode(), CoverageState.COVERAGE_SIM_UNAVAILABLE, "SIM_UNAVAILABLE"),
	COVERAGE_OFF(CoverageState.COVERAGE_OFF.getCode(), CoverageState.COVERAGE_OFF, "OFF"),
	COVERAGE_NULL(CoverageState.COVERAGE_NULL.getCode(), CoverageState.COVERAGE_NULL, "NULL"),
	COVERAGE_LIMITED(CoverageState.COVERAGE_LIMITED.getCode(), CoverageState.COVERAGE_LIMITED, "LIMITED"),

	// ON NETWORKS ////
	COVERAGE_ON_UNKNOWN(CoverageState.COVERAGE_ON.getCode(), CoverageState.COVERAGE_ON, "ON"),
	COVERAGE_2G(2, CoverageState.COVERAGE_ON, "2G"),
	COVERAGE_3G(3, CoverageState.COVERAGE_ON, "3G"),
	COVERAGE_4G(4, CoverageState.COVERAGE_ON, "4G"),
	COVERAGE_5G(5, CoverageState.COVERAGE_ON, "5G");
	;

	public static final CoverageFinder Companion = new CoverageFinder(null);

	static {
		kotlin.LazyKt.lazy(CoverageValues.INSTANCE);
	}

	private final int code;
	private final CoverageState coverage;
	/**
	 * Separate from Enum.name(): for COVERAGE_2G, name() gives "COVERAGE_2G" while getName returns
	 * "2G".
	 */
	private final String name;

	CoverageType(int code, CoverageState coverage, String name) {
		this.code = code;
		this.coverage = coverage;
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final CoverageState getCoverage() {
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
		 * If two constants share a code, the earlier one wins; an unmatched code such as 9 returns
		 * COVERAGE_UNKNOWN.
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

	/**
	 * Function0 returning the constant list, passed as the initializer to kotlin.LazyKt.lazy in
	 * the static block.
	 */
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
