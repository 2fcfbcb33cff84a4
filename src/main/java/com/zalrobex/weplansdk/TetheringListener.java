/*
 * Event source that publishes a TetheringType through notifyNewEvent whenever a callback it
 * registered with a ScreenStateSource fires. One callback function is created lazily and reused;
 * when invoked, it reads getTetheringStatus from that same source and forwards the result. Because
 * of the lazy holder, startMonitoring and stopMonitoring register the very same function object.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TetheringListener extends BaseEventSource<TetheringType> {

    private final ScreenStateSource tetheringRepository;
    /**
     * Kotlin lazy builds the ListenerAction once, on first access, and is synchronized by default,
     * so every registration receives the identical instance.
     */
    private final Lazy listener$delegate = LazyKt.lazy(new ListenerFactory());

    private void handleTetheringEvent(TetheringType tetheringType) {
        notifyNewEvent(tetheringType);
    }

    private Function0<Unit> getListenerAction() {
        return (Function0) this.listener$delegate.getValue();
    }

    @Override
    public void startMonitoring() {
        this.tetheringRepository.addOnScreenOffListener(getListenerAction());
    }

    @Override
    public void stopMonitoring() {
        this.tetheringRepository.addOnScreenOnListener(getListenerAction());
    }

    public TetheringListener(ScreenStateSource tetheringRepository) {
        Intrinsics.checkNotNullParameter(tetheringRepository, "tetheringRepository");
        this.tetheringRepository = tetheringRepository;
    }

    private final class ListenerFactory extends Lambda<Function0<? extends Unit>> implements Function0<Function0<? extends Unit>> {
        ListenerFactory() {
            super(0);
        }

        final class ListenerAction extends Lambda<Unit> implements Function0<Unit> {
            ListenerAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                handleEvent();
                return Unit.INSTANCE;
            }

            public final void handleEvent() {
                // The status is read at callback time, not cached, so each event carries the
                // repository's current value.
                handleTetheringEvent(tetheringRepository.getTetheringStatus());
            }
        }

        @Override
        public Function0<Unit> invoke() {
            return new ListenerAction();
        }
    }

}
