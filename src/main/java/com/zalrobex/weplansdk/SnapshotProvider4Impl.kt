package com.zalrobex.weplansdk

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Samples the sensors a SensorConfig names: listens to each for the config's wait time and returns
 * the last reading of every sensor that reported one. Sensors the device lacks are skipped, and with
 * none to listen to the call returns at once with an empty list.
 */
class SnapshotProvider4Impl(context: Context) : SnapshotProvider4 {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    override fun getCellsFor(config: SensorConfig): List<LocationSample> {
        val manager = sensorManager ?: return emptyList()
        val sensors = config.getSensorTypeList().mapNotNull { name ->
            manager.getDefaultSensor(SensorType.Companion.fromSensorName(name).getSensorType())
        }
        if (sensors.isEmpty()) return emptyList()
        val readings = ConcurrentHashMap<Sensor, LocationSample>()
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                readings[event.sensor] = SensorReading(event)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
        }
        sensors.forEach { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_NORMAL) }
        try {
            Thread.sleep(config.getWaitTimeInMillis())
        } finally {
            manager.unregisterListener(listener)
        }
        return sensors.mapNotNull { readings[it] }
    }

    private class SensorReading(event: SensorEvent) : LocationSample {
        private val elapsedTime = TimeUnit.NANOSECONDS.toMillis(event.timestamp)
        private val accuracy = event.accuracy
        private val values = event.values.toList()
        private val date = WeplanDateUtils.now()
        private val sensor = SensorInfo(event.sensor)

        override fun getElapsedTimeInMillis(): Long = elapsedTime
        override fun getAccuracy(): Int = accuracy
        override fun getSamples(): List<Float> = values
        override fun getDate(): WeplanDate = date
        override fun getSource(): NeighbourCellData = sensor
    }

    /**
     * The sensor's description under NeighbourCellData's names, as SensorJsonAdapter writes them.
     */
    private class SensorInfo(private val sensor: Sensor) : NeighbourCellData {
        override fun getPci(): Int = sensor.fifoMaxEventCount
        override fun getBandwidth(): Int = sensor.fifoReservedEventCount
        override fun getRssi(): Int = sensor.maxDelay
        override fun getQuality(): Float = sensor.maximumRange
        override fun getArfcn(): Int = sensor.minDelay
        override fun getName(): String = sensor.name
        override fun getRsrp(): Float = sensor.power
        override fun getRadioType(): ReportingMode = ReportingMode.Companion.fromValue(sensor.reportingMode)
        override fun getFrequency(): Float = sensor.resolution
        override fun getType(): SensorType = SensorType.Companion.fromSensorType(sensor.type)
        override fun getDescription(): String = sensor.stringType
        override fun getBand(): String = sensor.vendor
        override fun getTac(): Int = sensor.version
    }
}
