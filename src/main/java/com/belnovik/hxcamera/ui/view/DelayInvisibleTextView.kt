/*
 * Hides the text view one second after the latest call that made it visible: each VISIBLE call
 * stamps uptime and posts a one-second check, which hides the view only if no later VISIBLE call
 * has moved the stamp.
 */
package com.belnovik.hxcamera.ui.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * @Description: 视图显示后，若一秒内未再次设为可见，则自动隐藏
 */
class DelayInvisibleTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    private var setVisibilityTime: Long = 0
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            setVisibilityTime = SystemClock.uptimeMillis()
            postDelayed({
                // Shown at 0 ms and again at 600 ms: the check at 1000 ms sees 400 ms elapsed and
                // skips, and the check at 1600 ms hides the view.
                if (SystemClock.uptimeMillis() - setVisibilityTime >= 1000L) {
                    setVisibility(View.INVISIBLE)
                }
            }, 1000L)
        }
    }
}
