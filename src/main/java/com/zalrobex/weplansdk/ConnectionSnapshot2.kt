/*
 * Immutable snapshot of one connection period, built with a fluent Builder. Each setter stores one
 * value and returns the builder. build copies every value into the snapshot through the builder's
 * getters, so later changes to the builder leave earlier snapshots unchanged. Unset values take
 * defaults: zero millis, the None restriction state, Unknown roaming, and a null date,
 * subscription, connection and network. The snapshot's getters replace these nulls with the
 * current time or an UNKNOWN value where they return non-null types.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class ConnectionSnapshot2 private constructor(builder: Builder) : TimedSnapshot {

    private val elapsedMillis = builder.getElapsedMillis()
    private val startMillis = builder.getStartMillis()
    private val endMillis = builder.getEndMillis()
    private val subscription = builder.getSubscription()
    private val connection = builder.getConnection()
    private val network = builder.getNetwork()
    private val nrState = builder.getNrState()
    private val date = builder.getDate()
    private val roaming = builder.getRoaming()

    class Builder {
        private var elapsedMillis: Long = 0L
        private var startMillis: Long = 0L
        private var endMillis: Long = 0L
        private var date: WeplanDate? = null
        private var nrState: RestrictionState = RestrictionState.None
        private var subscription: AppDescriptor? = null
        private var connection: ConnectionType2? = null
        private var network: CoverageNetworkType? = null
        private var roaming: RoamingType = RoamingType.Unknown

        fun setElapsedMillis(elapsedMillis: Long): Builder {
            this.elapsedMillis = elapsedMillis
            return this
        }

        // The end comes first, then the start. For example, setRange(2000, 1000) gives a
        // first-seen of 1000 and a last-update of 2000.
        fun setRange(endMillis: Long, startMillis: Long): Builder {
            this.endMillis = endMillis
            this.startMillis = startMillis
            return this
        }

        fun setDate(date: WeplanDate?): Builder {
            this.date = date
            return this
        }

        fun setNrState(nrState: RestrictionState): Builder {
            this.nrState = nrState
            return this
        }

        fun setConnection(connection: ConnectionType2?): Builder {
            this.connection = connection
            return this
        }

        fun setNetwork(network: CoverageNetworkType?): Builder {
            this.network = network
            return this
        }

        fun setSubscription(subscription: AppDescriptor?): Builder {
            this.subscription = subscription
            return this
        }

        fun setRoaming(roaming: RoamingType): Builder {
            this.roaming = roaming
            return this
        }

        fun build(): ConnectionSnapshot2 {
            return ConnectionSnapshot2(this)
        }

        fun getEndMillis(): Long = this.endMillis
        fun getStartMillis(): Long = this.startMillis
        fun getConnection(): ConnectionType2? = this.connection
        fun getRoaming(): RoamingType = this.roaming
        fun getDate(): WeplanDate? = this.date
        fun getElapsedMillis(): Long = this.elapsedMillis
        fun getNetwork(): CoverageNetworkType? = this.network
        fun getNrState(): RestrictionState = this.nrState
        fun getSubscription(): AppDescriptor? = this.subscription
    }

    override fun getRoamingType() = roaming
    /**
     * Last update is the end of the range and first seen is its start.
     */
    override fun getLastUpdateMillis(): Long = endMillis

    override fun getFirstSeenMillis(): Long = startMillis

    /**
     * Without a date, each call returns the current time, so repeated getDate calls on such a
     * snapshot can differ.
     */
    fun getDateOrNow(): WeplanDate = date ?: WeplanDateUtils.now()


    /**
     * The duration comes from setElapsedMillis, separately from the start/end range; nothing here
     * checks that the two agree.
     */
    override fun getDuration(): Long = elapsedMillis

    /**
     * Returns the value passed to setSubscription, which may be null.
     */
    override fun getConnectionStatus(): AppDescriptor? {
        return subscription
    }

    /**
     * Start time is the reference date minus the duration, e.g. 10:00:05 with 5000 ms gives
     * 10:00:00.
     */
    override fun getDate(): WeplanDate {
        return WeplanDate(getDateOrNow()).minusMillis(getDuration())
    }

    override fun getCoverageNetworkType(): CoverageNetworkType =
        network ?: CoverageNetworkType.NETWORK_TYPE_UNKNOWN

    override fun getConnectionType(): ConnectionType2 = connection ?: ConnectionType2.UNKNOWN
}
