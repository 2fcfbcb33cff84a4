package com.zalrobex.weplansdk;

public interface ScreenStateSource extends TetheringSnapshot {
    
    /**
     * Screen-on and screen-off listeners are registered separately.
     */
    public void addOnScreenOnListener(g.y.c.a<g.s> listener);

    public void addOnScreenOffListener(g.y.c.a<g.s> listener);
}
