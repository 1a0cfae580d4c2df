/*
 * Pins a dialog's window to the bottom of the screen, full width and centered horizontally.
 */
package com.belnovik.hxcamera.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import com.belnovik.hxcamera.R

object DialogUtils {
    //固定底部居中对齐
    fun setDialogToBottom(dialog: Dialog, context: Context) {
        val window = dialog.window!!
        val layoutParams = window.attributes
        // With BOTTOM gravity, y moves the window up from the bottom edge, here by dp_45 in
        // pixels.
        layoutParams.y = context.resources.getDimensionPixelSize(R.dimen.dp_45)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = layoutParams
    }
}
