package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

/**
 * Base dialog without a title bar and with a transparent window background, centred by default.
 * Subclasses set their own content view.
 */
open class RxDialog : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * alpha is the window's opacity (0 to 1), gravity its position on the screen.
     */
    constructor(context: Context, alpha: Float, gravity: Int) : super(context) {
        initView()
        window?.apply {
            val lp = attributes
            lp.alpha = alpha
            lp.gravity = gravity
            attributes = lp
        }
    }

    // Must run before any content view is set, since a window feature cannot be requested later.
    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
    }

    /**
     * Lets the window fill the whole screen, with no padding around the content.
     */
    fun setFullScreen() {
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }
}
