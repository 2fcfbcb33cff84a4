/*
 * Immutable row data for one installed app: display name, optional icon, uid.
 */
package com.zalrobex.sdk.stats.view.overlay.activity

import android.graphics.drawable.Drawable

data class AppModel(val name: String,
                    val icon: Drawable?,
                    val uid: Int)
