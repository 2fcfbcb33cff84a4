/*
 * Models the selected plan mode (postpaid, prepaid, or not chosen yet) and maps each chosen mode
 * to its period class: Periodicity for postpaid and Reset for prepaid. Unknown means no selection
 * and has no period.
 */
package com.zalrobex.phonestats.domain.mode

import com.zalrobex.phonestats.domain.Syncable
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity
import com.zalrobex.phonestats.domain.period.prepaid.Reset

interface AppMode : Syncable {
    val currentType: Type

    fun <T> getCurrentPeriodMode(): Period<T>? {
        return Period.get(currentType)
    }

    fun hasModeBeenSelected(): Boolean = currentType != Type.Unknown

    fun isPostpaid(): Boolean = currentType == Type.Postpaid

    fun isPrepaid(): Boolean = currentType == Type.Prepaid

    enum class Type(val value: Int) {
        Postpaid(1), Prepaid(2), Unknown(-1);

        companion object {
            /**
             * An integer with no matching entry, such as 0 or 3, falls back to Unknown instead of
             * throwing.
             */
            fun get(value: Int): Type = Type.values().find { it.value == value } ?: Unknown
        }
    }

    sealed class Period<T>(val type: AppMode.Type, val clazz: Class<T>) {
        object Postpaid: Period<Periodicity>(AppMode.Type.Postpaid, Periodicity::class.java)
        object Prepaid: Period<Reset>(AppMode.Type.Prepaid, Reset::class.java)

        companion object {
            /**
             * Unknown gives null. Because T is erased, the cast does not check T, so callers must
             * request the class that matches the mode, for example Periodicity for Postpaid.
             */
            fun <T> get(type: Type): Period<T>? {
                return when (type) {
                    Type.Postpaid -> Postpaid
                    Type.Prepaid -> Prepaid
                    else -> null
                } as? Period<T>
            }
        }
    }
}
