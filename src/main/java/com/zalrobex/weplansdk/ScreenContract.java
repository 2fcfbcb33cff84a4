package com.zalrobex.weplansdk;

public interface ScreenContract<SCREEN extends TimeTrackable> extends KpiSource<DurationRecord, SCREEN> {
}
