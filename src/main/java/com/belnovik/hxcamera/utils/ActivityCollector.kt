package com.belnovik.hxcamera.utils

import android.app.Activity
import com.belnovik.hxcamera.ui.activity.MainActivity

/**
 * Activities alive in this process, in creation order. BaseActivity adds and removes itself.
 */
object ActivityCollector {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every activity except MainActivity, so the app returns to the main screen.
     */
    fun finishToMainActivity() {
        for (activity in activities.toList()) {
            if (activity !is MainActivity && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
