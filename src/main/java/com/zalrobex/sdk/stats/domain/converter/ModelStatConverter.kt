package com.zalrobex.sdk.stats.domain.converter

/**
 * Turns a raw SDK object into the stat model a repository stores. SdkStats picks a converter when
 * fromClazz is one of the interfaces the raw object's class declares.
 */
interface ModelStatConverter<FROM, TO> {
    val fromClazz: Class<FROM>

    fun parse(from: FROM): TO
}
