package com.zalrobex.weplansdk

/**
 * A KPI acquisition job: it is fed the events its subscription listens to and hands each snapshot
 * it completes to its listeners, with the subscription it belongs to.
 */
interface SdkJob<SNAPSHOT> {

    fun addSnapshotListener(snapshotListener: SnapshotListener2<SNAPSHOT>)

    fun onEvent(event: Any?)

    interface SnapshotListener2<SNAPSHOT> {
        fun onSnapshot(snapshot: SNAPSHOT, sdkSubscription: SdkSubscription)
    }
}
