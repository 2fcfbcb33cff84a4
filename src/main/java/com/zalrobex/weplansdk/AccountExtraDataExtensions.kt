@file:JvmName("AccountExtraDataExtensions")

package com.zalrobex.weplansdk

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable

/**
 * The relation ids of an account in the getter form that the subscription code reads them in.
 */
fun AccountExtraDataReadable.getRelationLinePlanId(): Int = relationLinePlanId

fun AccountExtraDataReadable.getRelationWeplanDeviceId(): Int = relationWeplanDeviceId
