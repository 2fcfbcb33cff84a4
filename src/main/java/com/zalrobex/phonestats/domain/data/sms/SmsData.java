/*
 * Describes one SMS entry: contact name, number, date and direction.
 */
package com.zalrobex.phonestats.domain.data.sms;

import com.zalrobex.utils.date.WeplanDate;

public interface SmsData {

    String getName();

    String getNumber();

    WeplanDate getDate();

    SmsType getType();

    /**
     * Each entry counts as one message unless an implementation overrides this.
     */
    default int getCount() {
        return 1;
    }

    default <T> T getIcon(Class<T> clazz) {
        return null;
    }
}
