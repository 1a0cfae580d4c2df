/*
 * Rotates and scales views to match portrait or landscape. Both public rotation helpers loop over
 * their views and pass each one to the single private animator, and they differ only in duration.
 * The scale helper uses the same portrait test to either reset the scale to 1 or apply the given
 * one.
 */
package com.belnovik.hxcamera.utils

import android.view.View

object ViewRotationUtils {

    /**
     * 对每个 View 执行旋转动画（默认时长）
     */
    fun startViewRotation(isPortrait: Boolean, vararg views: View) {
        for (v in views) {
            startRotationAnimate(v, isPortrait)
        }
    }

    /**
     * 对每个 View 执行旋转动画（时长 1 毫秒）
     */
    fun startViewRotationAtOnce(isPortrait: Boolean, vararg views: View) {
        for (v in views) {
            // A 1 ms duration lets the view snap to its target angle while still going through the
            // animator.
            startRotationAnimate(v, isPortrait, duration = 1)
        }
    }

    /**
     * 逻辑：如果isPortrait为 true：把 View 旋转回0度，否则旋转到90度。
     * @param duration 动画时间，默认 300
     */
    private fun startRotationAnimate(view: View, isPortrait: Boolean, duration: Long = 300) {
        view.animate().run {
            setDuration(duration)
            // The target angle is absolute, not added to the current one, so calling this again
            // with the same flag leaves the view where it is.
            rotation(if (isPortrait) 0f else 90f)
            start()
        }
    }

    /**
     * 竖屏时缩放恢复为 1，否则缩放为 scale
     */
    fun startScaleAnimate(view: View, scale: Float, isPortrait: Boolean) {
        view.animate().run {
            duration = 300
            scaleX(if (isPortrait) 1f else scale)
            scaleY(if (isPortrait) 1f else scale)
            start()
        }
    }

}
