package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class FrequencyStateSerializer implements JsonTypeAdapter<CellSignal3> {

    /**
     * JSON-backed value. A missing key falls back to the matching NullCellSignal.unknown value,
     * except temp, which stays null.
     */
    private static final class FrequencyStateJson implements CellSignal3 {

        private final int index;
        private final int min;
        private final int max;
        private final int current;
        private final Integer temp;

        public FrequencyStateJson(c.d.c.o json) {
            c.d.c.l_2 indexElement = json.F("index");
            // The key mapping must match serialize: index to getNullValue, freqMin to getMin,
            // freqMax to getMax, freqCurrent to getLevel, temp to getNullableValue.
            this.index = indexElement != null ? indexElement.i() : NullCellSignal.unknown.getNullValue();
            c.d.c.l_2 minElement = json.F("freqMin");
            this.min = minElement != null ? minElement.i() : NullCellSignal.unknown.getMin();
            c.d.c.l_2 maxElement = json.F("freqMax");
            this.max = maxElement != null ? maxElement.i() : NullCellSignal.unknown.getMax();
            c.d.c.l_2 currentElement = json.F("freqCurrent");
            this.current = currentElement != null ? currentElement.i() : NullCellSignal.unknown.getLevel();
            c.d.c.l_2 tempElement = json.F("temp");
            // Left null when absent, so a round trip omits temp again instead of writing a
            // default.
            this.temp = tempElement != null ? Integer.valueOf(tempElement.i()) : null;
        }

        @Override
        public Integer getNullableValue() {
            return this.temp;
        }

        @Override
        public int getMin() {
            return this.min;
        }

        @Override
        public double getPercentage() {
            return CellSignal3.CellSignalUtil.calculatePercentage(this);
        }

        @Override
        public int getMax() {
            return this.max;
        }

        @Override
        public int getLevel() {
            return this.current;
        }

        @Override
        public int getNullValue() {
            return this.index;
        }
    }

    @Override
    public c.d.c.l_2 serialize(CellSignal3 src, Type typeOfSrc, c.d.c.r context) {
        c.d.c.o jsonObject;
        // A null source gives a null result rather than an empty object.
        if (src != null) {
            jsonObject = new c.d.c.o();
            jsonObject.y("index", src.getNullValue());
            jsonObject.y("freqMin", src.getMin());
            jsonObject.y("freqMax", src.getMax());
            jsonObject.y("freqCurrent", src.getLevel());
            Number nullableValue = src.getNullableValue();
            // temp is written only when present, which keeps the constructor's null fallback
            // consistent.
            if (nullableValue != null) {
                jsonObject.y("temp", nullableValue.intValue());
            }
        } else {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public CellSignal3 deserialize(c.d.c.l_2 json, Type typeOfT, c.d.c.j_2 context) {
        if (json != null) {
            // The cast requires a c.d.c.o. Any other element type throws ClassCastException.
            return new FrequencyStateJson((c.d.c.o) json);
        }
        return null;
    }

}
