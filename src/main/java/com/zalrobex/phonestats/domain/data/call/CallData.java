/*
 * Contract for one call-log record: number, name, type, date and whole-second duration, with
 * optional icon.
 */
package com.zalrobex.phonestats.domain.data.call;

import com.zalrobex.utils.date.WeplanDate;

public interface CallData {

    String getNumber();
    String getName();
    CallType getType();
    WeplanDate getDate();
    int getDurationRealInSeconds();

    /**
     * Derived as seconds times 1000 in int arithmetic, so 90 s gives 90000 ms.
     */
    default int getDurationRealInMillis() {
        return getDurationRealInSeconds() * 1000;
    }

    default <T> T getIcon(Class<T> clazz) {
        return null;
    }
}
