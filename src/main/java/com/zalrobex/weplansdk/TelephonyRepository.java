/*
 * Gives blocking and callback access to cell data on top of the single abstract asynchronous
 * getCells. The blocking getCells waits on a latch until that callback fires. getPrimaryCell and
 * the synchronous getNeighbourCells are built on the blocking form, so they block the same way.
 * The callback form of getNeighbourCells does not block; it filters the cells inside the callback.
 * Implementations must call the getCells callback, or the blocking helpers never return.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.extension.CellInfoExtensionsKt;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Gives access to the current cells and to cell updates, and lets listeners be registered for
 * telephony state changes.
 */
public interface TelephonyRepository {

    void addListener(SdkStateListener newListener, List<? extends PhoneStateListenerType> types);

    void removeListener(SdkStateListener newListener);

    default Cell<CellIdentityWrapper, SignalInfo> getPrimaryCell() { return DefaultImpls.getPrimaryCell(this); }

    default List<SecondaryCell<CellInfo3, CellSignal2>> getNeighbourCells() { return DefaultImpls.getNeighbourCells(this); }

    default void getNeighbourCells(Function1<? super List<? extends SecondaryCell<CellInfo3, CellSignal2>>, Unit> callback) { DefaultImpls.getNeighbourCells(this, callback); }

    default List<Cell<CellIdentityWrapper, SignalInfo>> getCells() { return DefaultImpls.getCells(this); }

    void getCells(Function1<? super List<? extends Cell<CellIdentityWrapper, SignalInfo>>, Unit> callback);

    /**
     * Returns the operator information.
     */
    OperatorInfo getOperatorInfo();

    final class DefaultImpls {

        // Blocks until the asynchronous cell request delivers its result.
        @SuppressWarnings("unchecked")
        public static List<Cell<CellIdentityWrapper, SignalInfo>> getCells(TelephonyRepository repository) {
            try {
                // The count of 1 releases the waiting caller after the first delivery; any later
                // callback counts down a latch that is already at zero and has no effect.
                CountDownLatch latch = new CountDownLatch(1);
                // The callback may run on another thread, and the AtomicReference makes the list
                // it stores visible to the waiting thread.
                AtomicReference<List<? extends Cell<CellIdentityWrapper, SignalInfo>>> allowedCellList =
                        new AtomicReference<>(CollectionsKt.emptyList());
                repository.getCells(cells -> {
                    allowedCellList.set(cells);
                    latch.countDown();
                    return Unit.INSTANCE;
                });
                // The wait has no timeout; it returns only after the callback runs or the thread
                // is interrupted.
                latch.await();
                return (List<Cell<CellIdentityWrapper, SignalInfo>>) allowedCellList.get();
            } catch (InterruptedException e) {
                // The interruption reaches the caller unchecked, wrapped in nothing, but catching
                // it here has already cleared the thread's interrupt flag.
                throw DefaultImpls.<RuntimeException>sneakyThrow(e);
            }
        }

        public static void getNeighbourCells(
                TelephonyRepository repository,
                Function1<? super List<? extends SecondaryCell<CellInfo3, CellSignal2>>, Unit> callback
        ) {
            // Returns at once; the callback receives the neighbour subset whenever the cell list
            // arrives.
            repository.getCells(cells -> {
                callback.invoke(CellInfoExtensionsKt.getNeighbours(cells));
                return Unit.INSTANCE;
            });
        }

        public static List<SecondaryCell<CellInfo3, CellSignal2>> getNeighbourCells(TelephonyRepository repository) {
            // This blocks until the cells arrive, because it goes through the blocking getCells.
            return CellInfoExtensionsKt.getNeighbours(repository.getCells());
        }

        public static Cell<CellIdentityWrapper, SignalInfo> getPrimaryCell(TelephonyRepository repository) {
            // Returns the first cell in list order with a valid id. If the list is empty or no
            // cell has a valid id, the method returns null.
            for (Cell<CellIdentityWrapper, SignalInfo> cell : repository.getCells()) {
                if (cell.hasValidCellId()) {
                    return cell;
                }
            }
            return null;
        }

        // Rethrows the interruption unchecked, as the interface declares no exceptions.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original exception object is thrown
            // and the declared RuntimeException return is never reached.
            throw (T) thrown;
        }
    }
}
