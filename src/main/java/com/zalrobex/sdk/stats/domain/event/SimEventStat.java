/*
 * One event payload of type T, with its date and its SIM info.
 */
package com.zalrobex.sdk.stats.domain.event;

import com.zalrobex.sdk.stats.domain.sim.SimStat;
import com.zalrobex.utils.date.WeplanDate;

public interface SimEventStat<T> {
    
    WeplanDate getDate();
    
    T getEvent();
    
    SimStat getSimInfo();
}
