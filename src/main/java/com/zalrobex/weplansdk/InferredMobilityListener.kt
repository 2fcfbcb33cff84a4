package com.zalrobex.weplansdk

/**
 * The mobility interval detector's listeners are the registry's callbacks.
 */
typealias InferredMobilityListener = Callback
