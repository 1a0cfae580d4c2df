/*
 * Tracks whether the device is held in portrait or landscape from accelerometer readings. The
 * inner listener turns each reading into an angle in degrees and posts it to a main-looper
 * Handler, which flips isPortrait and calls the callback only when the state changes. start must
 * be called to set the callback and register the listener, and stop unregisters it. The companion
 * init stores the last instance it built.
 */
package com.belnovik.hxcamera.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import java.text.DecimalFormat
import kotlin.math.atan2
import kotlin.math.roundToInt

class ScreenSwitchUtils(context: Context) {
    private var mOnScreenOrientationChange: ((isPortrait: Boolean) -> Unit)? = null
    private var isPortrait: Boolean = true
    private val sm: SensorManager
    private val sensor: Sensor  // 重力感应传感器
    private val listener: OrientationSensorListener
    private val fm = DecimalFormat("0.00")
    private var lastTime: Long = 0L

    /**
     * Runs on the main thread, so isPortrait and the callback are only touched there. Angles
     * 46-134 and 136-224 are ignored, 226-314 means landscape, and 316-359 or 1-44 means portrait.
     * An orientation of -1 matches no range and keeps the current state.
     */
    private val mHandler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 888) {
                val orientation: Int = msg.arg1
                if (orientation in 46 until 135) { //  无效的  不是 90
                } else if (orientation in 136 until 225) { //  无效的  不是反向竖屏
                } else if (orientation in 226 until 315) { //  270 横屏（正向横屏）
                    if (isPortrait) { // 原来是竖屏，现在是横屏，回调给调用者
                        isPortrait = false
                        mOnScreenOrientationChange?.invoke(isPortrait)
                    }
                } else if ((orientation in 316 until 360) || (orientation in 1 until 45)) { //  0 竖着
                    if (!isPortrait) {
                        isPortrait = true
                        mOnScreenOrientationChange?.invoke(isPortrait)
                    }
                }
            }
            true
        }

    fun start(onScreenOrientationChange: (isPortrait: Boolean) -> Unit) {
        mOnScreenOrientationChange = onScreenOrientationChange
        // Calling start again replaces the callback.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sm.unregisterListener(listener)
    }

    fun isPortrait(): Boolean {
        return isPortrait
    }

    inner class OrientationSensorListener(private val rotateHandler: Handler) :
        SensorEventListener {
        private val ORIENTATION_UNKNOWN = -1

        private var _DATA_X = 0

        private val _DATA_Y = 1

        private val _DATA_Z = 2

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {
            val values: FloatArray = event.values
            var orientation: Int = ORIENTATION_UNKNOWN
            val x: Float = -values[_DATA_X]
            val y: Float = -values[_DATA_Y]
            val z: Float = -values[_DATA_Z]
            val magnitude: Float = x * x + y * y
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastTime
            if (diff > 1000) {
                lastTime = currentTime
            }
            // An angle is computed only when the horizontal pull is at least half the vertical
            // one, so the device is not lying nearly flat; otherwise -1 is posted.
            if (magnitude * 4 >= z * z) {
                val oneEightyOverPi: Float = 57.29577957855f
                val angle: Float = atan2((-y).toDouble(), x.toDouble()).toFloat() * oneEightyOverPi
                // Example: raw x=1, y=9.8 gives atan2(9.8, -1) ≈ 96°, so 90-96 = -6, which wraps
                // to 354 (portrait); raw x=9.8, y=0 gives 180°, so -90 wraps to 270 (landscape).
                orientation = (90 - angle.roundToInt())
                while (orientation >= 360) {
                    orientation -= 360
                }
                while (orientation < 0) {
                    orientation += 360
                }
            }
            rotateHandler.obtainMessage(888, orientation, 0).sendToTarget()
        }
    }

    companion object {
        private const val TAG = "ScreenSwitchUtils"
        lateinit var mInstance: ScreenSwitchUtils
            private set
        fun init(context: Context): ScreenSwitchUtils {
            mInstance = ScreenSwitchUtils(context)
            return mInstance
        }
    }

    /**
     * Runs after the property initializers above, so mHandler already exists when the listener is
     * built; !! throws when the device has no accelerometer.
     */
    init {
        sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        listener = OrientationSensorListener(mHandler)
    }
}
