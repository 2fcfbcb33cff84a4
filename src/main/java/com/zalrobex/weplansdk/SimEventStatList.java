/*
 * Presents the events of an EventSource2 of CellSnapshot3 as a MultiSimEventStat of service state
 * stats. The list is built lazily on the first getEvents call, wrapping each source event in a
 * SimEventStatItem, and is then cached, so events the source gains later are not seen by this
 * instance. Each item converts its snapshot to a ServiceStateStat and a SimStat only when these
 * are first requested. getLatestEvent is left to the interface default.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.event.SimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimServiceStateStat;
import com.zalrobex.sdk.stats.domain.sim.SimStat;
import com.zalrobex.sdk.stats.domain.sim.SimStateStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the sdk service state events to sim event stats.
 */
final class SimEventStatList implements MultiSimEventStat<ServiceStateStat> {

    /**
     * Source of the raw events, also used for toString.
     */
    private final EventSource2<CellSnapshot3> sdkEvent;
    private final kotlin.Lazy events$delegate;

    public static final class SimEventStatItem implements SimEventStat<ServiceStateStat> {

        /**
         * The wrapped snapshot that every getter and lazy initializer reads from.
         */
        final CellSnapshot3 event;

        private final kotlin.Lazy serviceState$delegate;
        private final kotlin.Lazy simStatLazy$delegate;

        SimEventStatItem(CellSnapshot3 event) {
            this.event = event;

            // Maps the snapshot together with its own subscription id and cell identity, computed
            // at most once per item.
            this.serviceState$delegate = kotlin.LazyKt.lazy(new Function0<SimServiceStateStat>() {
                public final SimServiceStateStat invoke() {
                    return ServiceStateStatMapper2.map(SimEventStatItem.this.event, SimEventStatItem.this.event.getSimSubscription().getSubscriptionId(), SimEventStatItem.this.event.getCellIdentity());
                }
            });
            this.simStatLazy$delegate = kotlin.LazyKt.lazy(new Function0<SimStat>() {
                public final SimStat invoke() {
                    return new SimStat() {
                        // The SIM state is parsed from its Android code once, when the SimStat is
                        // created, while the other getters read the subscription again on each
                        // call.
                        private final SimStateStat simState = SimStateStat.Companion.parseFromAndroid(SimEventStatItem.this.event.getSimSubscription().getSimState().getCode());

                        public String getCarrierName() {
                            return SimEventStatItem.this.event.getSimSubscription().getCarrierName();
                        }

                        public String getCountryIso() {
                            return SimEventStatItem.this.event.getSimSubscription().getCountryIso();
                        }

                        public String getDisplayName() {
                            return SimEventStatItem.this.event.getSimSubscription().getDisplayName();
                        }

                        public int getMcc() {
                            return SimEventStatItem.this.event.getSimSubscription().getMcc();
                        }

                        public int getMnc() {
                            return SimEventStatItem.this.event.getSimSubscription().getMnc();
                        }

                        public SimStateStat getSimState() {
                            return simState;
                        }

                        public int getSlotIndex() {
                            return SimEventStatItem.this.event.getSimSubscription().getSlotIndex();
                        }

                        public int getSubscriptionId() {
                            return SimEventStatItem.this.event.getSimSubscription().getSubscriptionId();
                        }

                        public int getTintColor() {
                            return SimEventStatItem.this.event.getSimSubscription().getTintColor();
                        }

                    };
                }
            });
        }

        /**
         * The casts are needed because the Lazy fields are declared without a type argument.
         */
        private final ServiceStateStat getServiceStateStat() {
            return (ServiceStateStat) this.serviceState$delegate.getValue();
        }

        private final SimStat getSimStat() {
            return (SimStat) this.simStatLazy$delegate.getValue();
        }

        @Override
        public ServiceStateStat getEvent() {
            return getServiceStateStat();
        }

        @Override
        public WeplanDate getDate() {
            return this.event.getDate();
        }

        @Override
        public SimStat getSimInfo() {
            return getSimStat();
        }

        @Override
        public String toString() {
            return event.toString();
        }
    }


    public SimEventStatList(EventSource2<CellSnapshot3> sdkEvent) {
        // The lazy is set up before the null check and the field assignment; this works because
        // the lambda reads sdkEvent only when it is first evaluated, after the field is set.
        this.events$delegate = kotlin.LazyKt.lazy(new Function0<List<? extends SimEventStat<ServiceStateStat>>>() {
            public final List<SimEventStat<ServiceStateStat>> invoke() {
                Iterable events = SimEventStatList.this.sdkEvent.getEvents();
                // Sized from the source when it is a collection, otherwise starts at a capacity of
                // 10.
                List<SimEventStat<ServiceStateStat>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
                for (Object item : events) {
                    // Each item is cast to CellSnapshot3 because the raw Iterable hides the
                    // element type.
                    list.add(SimEventStatList.this.toSimEvent((CellSnapshot3) item));
                }
                return list;
            }
        });
        Intrinsics.checkNotNullParameter(sdkEvent, "sdkEvent");
        this.sdkEvent = sdkEvent;
    }

    private final SimEventStat<ServiceStateStat> toSimEvent(CellSnapshot3 serviceState) {
        return new SimEventStatItem(serviceState);
    }

    private final List<SimEventStat<ServiceStateStat>> getCachedEvents() {

        return (List) this.events$delegate.getValue();

    }

    public List<SimEventStat<ServiceStateStat>> getEvents() {
        return getCachedEvents();
    }

    @Override
    public SimEventStat<ServiceStateStat> getLatestEvent() {
        // Uses the MultiSimEventStat default rather than logic of its own.
        return MultiSimEventStat.DefaultImpls.getLatestEvent(this);
    }

    /**
     * Shows the source's text, not the wrapped items.
     */
    public String toString() {
        return this.sdkEvent.toString();
    }
}
