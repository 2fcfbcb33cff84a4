package com.zalrobex.weplansdk

/**
 * A span of time with one dominant mobility. As an activity event, its activity is that mobility.
 */
interface MobilityInterval : ActivityEvent {
    fun getMobility(): ActivityType

    override fun getActivity(): ActivityType = getMobility()
}
