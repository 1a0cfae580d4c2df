package com.belnovik.hxcamera.utils

import android.app.Activity
import com.belnovik.hxcamera.ui.activity.MainActivity
import java.util.Locale

/**
 * Activities alive in this process, in creation order. BaseActivity adds and removes itself.
 */
object ActivityCollector {
    private val activities = mutableListOf<Activity>()

    /** The default locale each activity was built under: its views show that language. */
    private val builtIn = HashMap<Activity, Locale>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
        builtIn[activity] = Locale.getDefault()
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
        builtIn.remove(activity)
    }

    /**
     * Finishes every activity except MainActivity, so the app returns to the main screen; the main
     * screen is rebuilt when the language has changed since it was built, so it shows the new one.
     */
    fun finishToMainActivity() {
        for (activity in activities.toList()) {
            if (activity !is MainActivity && !activity.isFinishing) {
                activity.finish()
            } else if (activity is MainActivity && builtIn[activity] != Locale.getDefault()) {
                activity.recreate()
            }
        }
    }
}
