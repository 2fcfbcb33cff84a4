/*
 * Models summary notifications as a closed set of subclasses that share a type and an integer
 * priority, both fixed at construction. LIMIT carries a DataFilterType and a caller-chosen
 * priority, while APP_USAGE is one shared instance with priority 10. Subclasses reach the private
 * constructor through the public one, which ignores its marker argument.
 */
package com.zalrobex.phonestats.ui.summary.notifications;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SummaryNotificationData {
    private final int priority;
    private final SummaryNotification type;

    public static final class LIMIT extends SummaryNotificationData {
        private final DataFilterType dataFilterType;

        public LIMIT(DataFilterType dataFilterType, int priority) {
            super(SummaryNotification.LIMIT, priority, null);
            // Java requires the superclass to be built first, so a null dataFilterType is caught
            // only after that call; the check still throws before the field is set.
            Intrinsics.checkParameterIsNotNull(dataFilterType, "dataFilterType");
            this.dataFilterType = dataFilterType;
        }

        // Default-argument constructor: bit 2 of the mask selects the default priority of 1
        public LIMIT(DataFilterType dataFilterType, int priority, int defaultsMask, DefaultConstructorMarker marker) {
            this(dataFilterType, (defaultsMask & 2) != 0 ? 1 : priority);
        }

        public final DataFilterType getDataFilterType() {
            return this.dataFilterType;
        }
    }

    public static final class APP_USAGE extends SummaryNotificationData {
        /**
         * Created eagerly and the only instance there can be, since the constructor is private.
         */
        public static final APP_USAGE INSTANCE = new APP_USAGE();

        private APP_USAGE() {
            super(SummaryNotification.APP_USAGE, 10, null);
        }
    }

    private SummaryNotificationData(SummaryNotification type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    public SummaryNotificationData(SummaryNotification summaryNotification, int priority, DefaultConstructorMarker marker) {
        this(summaryNotification, priority);
    }

    public final int getPriority() {
        return this.priority;
    }

    public final SummaryNotification getType() {
        return this.type;
    }
}
