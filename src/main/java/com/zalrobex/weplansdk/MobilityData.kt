package com.zalrobex.weplansdk

/**
 * A mobility the user or host app declares, as opposed to one inferred from the sensors.
 */
interface MobilityData
