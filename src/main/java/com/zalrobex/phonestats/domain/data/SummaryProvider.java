/*
 * Supplies three things for one kind of usage data: the interval of the current period, the items
 * recorded in it, and a list of free items. The period is looked up in the period repository by
 * the data type that the filter carries, and the items come from the data repository for that
 * interval. Because the constructor is private, only the nested subclasses can extend the class,
 * and each one fixes the item type and the free-item type. The data-usage subclass fetches items
 * without applying the filter and instead exposes a per-item consumption function taken from the
 * filter.
 */
package com.zalrobex.phonestats.domain.data;

import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.domain.data.sms.SmsData;
import com.zalrobex.phonestats.domain.period.PeriodRepository;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class SummaryProvider<TYPE, FREE_TYPE> {
    private final PeriodRepository<?> periodRepository;
    private final DataRepository<TYPE> dataRepository;
    private final FreeDataRepository<FREE_TYPE> freeDataRepository;
    private final DataFilter<TYPE> dataFilter;

    /**
     * The unchecked casts store the wildcard-typed repository and filter with exact type
     * parameters, so their methods can take and return TYPE directly.
     */
    private SummaryProvider(PeriodRepository<?> periodRepository, DataRepository<? extends TYPE> dataRepository,
                    FreeDataRepository<FREE_TYPE> freeDataRepository, DataFilter<? super TYPE> dataFilter) {
        this.periodRepository = periodRepository;
        this.dataRepository = (DataRepository<TYPE>) dataRepository;
        this.freeDataRepository = freeDataRepository;
        this.dataFilter = (DataFilter<TYPE>) dataFilter;
    }

    public final WeplanInterval getCurrentPeriodInterval() {
        // The interval is recomputed on every call, so results follow the current period when it
        // changes.
        return this.periodRepository.getCurrentPeriod(this.dataFilter.getType().getDataType());
    }

    public List<TYPE> getItemList() {
        // The two-argument overload applies dataFilter, so only matching items from the current
        // period are returned.
        return this.dataRepository.getDataFromInterval(this.getCurrentPeriodInterval(), this.dataFilter);
    }

    public final List<FREE_TYPE> getFreeItemList() {
        return this.freeDataRepository.getFreeData();
    }

    public static final class DataSummaryProvider extends SummaryProvider<AppData, FreeApp> {
        /**
         * Keeps its own reference because the parent's field is private.
         */
        private final DataRepository<AppData> dataRepository;
        private final Function1<AppData, Long> getConsumption;

        public final Function1<AppData, Long> getGetConsumption() {
            return this.getConsumption;
        }

        @Override
        public List<AppData> getItemList() {
            // Calls the one-argument overload, so dataFilter does not narrow this list. The filter
            // is used only through getConsumption.
            return this.dataRepository.getDataFromInterval(this.getCurrentPeriodInterval());
        }

        public DataSummaryProvider(PeriodRepository<?> periodRepository, DataRepository<? extends AppData> dataRepository,
                FreeDataRepository<FreeApp> freeDataRepository, DataFilter<? super AppData> dataFilter) {
            super(periodRepository, dataRepository, freeDataRepository, dataFilter);
            this.dataRepository = (DataRepository<AppData>) dataRepository;
            // Each call is forwarded to the filter's getConsumptionCondition for that item.
            this.getConsumption = it -> dataFilter.getConsumptionCondition(it);
        }
    }

    /**
     * Adds nothing to the base behaviour: it returns the filtered SMS items of the current period
     * and uses contacts as the free items.
     */
    public static final class SmsSummaryProvider extends SummaryProvider<SmsData, PhoneContact> {
        public SmsSummaryProvider(PeriodRepository<?> periodRepository, DataRepository<? extends SmsData> dataRepository,
                FreeDataRepository<PhoneContact> freeDataRepository, DataFilter<? super SmsData> dataFilter) {
            super(periodRepository, dataRepository, freeDataRepository, dataFilter);
        }
    }

    /**
     * Same as the SMS variant, but for call records, with contacts as the free items.
     */
    public static final class CallSummaryProvider extends SummaryProvider<CallData, PhoneContact> {
        public CallSummaryProvider(PeriodRepository<?> periodRepository, DataRepository<? extends CallData> dataRepository,
                FreeDataRepository<PhoneContact> freeDataRepository, DataFilter<? super CallData> dataFilter) {
            super(periodRepository, dataRepository, freeDataRepository, dataFilter);
        }
    }
}
