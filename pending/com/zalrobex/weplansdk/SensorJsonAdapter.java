package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

import c.d.c.j_2;
import c.d.c.l_2;
import c.d.c.o;
import c.d.c.r;
import g.y.d.i_2;

/**
 * Stores cell data under sensor-style key names. Each field's key must match between serialize and
 * the JsonSensor getter that reads it back, e.g. pci goes out and comes back as
 * "fifoMaxEventCount".
 */
public final class SensorJsonAdapter implements JsonTypeAdapter<NeighbourCellData> {

    /**
     * Writes all thirteen fields every time, so a deserialized object can be read with any getter.
     */
    @Override
    public l_2 serialize(NeighbourCellData src, Type type, r context) {
        i_2.e(src, "src");
        o json = new o();
        json.y("fifoMaxEventCount", src.getPci());
        json.y("fifoReservedEventCount", src.getBandwidth());
        json.y("maxDelay", src.getRssi());
        json.y("maximumRange", src.getQuality());
        json.y("minDelay", src.getArfcn());
        json.z("name", src.getName());
        json.y("power", src.getRsrp());
        // Stored as getValue(); getRadioType turns it back with fromValue, so those two mappings
        // must stay in step.
        json.y("reportingMode", src.getRadioType().getValue());
        json.y("resolution", src.getFrequency());
        // Written with getSensorType() and read back through fromSensorType().
        json.y("type", src.getType().getSensorType());
        json.z("typeName", src.getDescription());
        json.z("vendor", src.getBand());
        json.y("version", src.getTac());
        return json;
    }

    /**
     * Null input gives null. Any non-null input must be the object type that serialize produces,
     * or the cast throws ClassCastException.
     */
    @Override
    public NeighbourCellData deserialize(l_2 json, Type type, j_2 context) {
        return (json != null) ? new JsonSensor((o) json) : null;
    }

    /**
     * Holds the JSON object and reads the matching key on every getter call, so nothing is parsed
     * or checked when it is built.
     */
    private static final class JsonSensor implements NeighbourCellData {

        private final o json;

        public JsonSensor(o json) {
            i_2.e(json, "json");
            this.json = json;
        }

        /**
         * Reads the integer under "reportingMode" and maps it through
         * ReportingMode.Companion.fromValue.
         */
        @Override
        public ReportingMode getRadioType() {
            ReportingMode.Companion companion = ReportingMode.Companion;
            l_2 element = json.F("reportingMode");
            i_2.d(element, "json.get(REPORTING_MODE)");
            return companion.fromValue(element.i());
        }

        @Override
        public String getBand() {
            l_2 element = json.F("vendor");
            i_2.d(element, "json.get(VENDOR)");
            String value = element.p();
            i_2.d(value, "json.get(VENDOR).asString");
            return value;
        }

        @Override
        public float getFrequency() {
            l_2 element = json.F("resolution");
            i_2.d(element, "json.get(RESOLUTION)");
            return element.h();
        }

        @Override
        public int getPci() {
            l_2 element = json.F("fifoMaxEventCount");
            i_2.d(element, "json.get(FIFO_MAX_EVENT_COUNT)");
            return element.i();
        }

        @Override
        public float getRsrp() {
            l_2 element = json.F("power");
            i_2.d(element, "json.get(POWER)");
            return element.h();
        }

        @Override
        public int getRssi() {
            l_2 element = json.F("maxDelay");
            i_2.d(element, "json.get(MAX_DELAY)");
            return element.i();
        }

        @Override
        public int getTac() {
            l_2 element = json.F("version");
            i_2.d(element, "json.get(VERSION)");
            return element.i();
        }

        @Override
        public String getName() {
            l_2 element = json.F("name");
            i_2.d(element, "json.get(NAME)");
            String value = element.p();
            i_2.d(value, "json.get(NAME).asString");
            return value;
        }

        /**
         * Reads the integer under "type" and maps it through SensorType.Companion.fromSensorType.
         */
        @Override
        public SensorType getType() {
            SensorType.Companion companion = SensorType.Companion;
            l_2 element = json.F("type");
            i_2.d(element, "json.get(TYPE)");
            return companion.fromSensorType(element.i());
        }

        @Override
        public int getArfcn() {
            l_2 element = json.F("minDelay");
            i_2.d(element, "json.get(MIN_DELAY)");
            return element.i();
        }

        @Override
        public int getBandwidth() {
            l_2 element = json.F("fifoReservedEventCount");
            i_2.d(element, "json.get(FIFO_RESERVED_EVENT_COUNT)");
            return element.i();
        }

        @Override
        public float getQuality() {
            l_2 element = json.F("maximumRange");
            i_2.d(element, "json.get(MAXIMUM_RANGE)");
            return element.h();
        }

        @Override
        public String getDescription() {
            l_2 element = json.F("typeName");
            i_2.d(element, "json.get(TYPE_NAME)");
            String value = element.p();
            i_2.d(value, "json.get(TYPE_NAME).asString");
            return value;
        }
    }
}
