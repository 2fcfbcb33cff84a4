/*
 * A successful or failed result with an ISP range. Its nested reason enum converts labels back
 * into reasons, falling back to Unknown.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ResultStatus extends IspRange {
    boolean isSuccessful();

    enum ResultReason {

        Unknown("Unknown"),
        IpRangeNotFound("IpRangeNotFound");

        public static final ResultReasonResolver resolver = new ResultReasonResolver(null);

        private final String label;

        private ResultReason(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        public static final class ResultReasonResolver {

            private ResultReasonResolver() {
            }

            public ResultReasonResolver(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Searches linearly with exact, case-sensitive equals, and the first match wins.
             * "IpRangeNotFound" returns IpRangeNotFound, while "iprangenotfound", null or any
             * other text returns Unknown.
             */
            public final ResultReason fromLabel(String label) {
                ResultReason[] values = values();

                ResultReason cDefault = ResultReason.Unknown;

                for (ResultReason resultReason : values) {
                    if (Intrinsics.areEqual(resultReason.getLabel(), label)) {
                        cDefault = resultReason;
                        break;
                    }
                }

                return cDefault;
            }
        }

    }

}
