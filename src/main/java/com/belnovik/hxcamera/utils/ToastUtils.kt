/*
 * Shows short toasts centered on screen with the custom_toast layout, taking text either from a
 * string resource or from a plain string. Each call cancels the previously stored toast before
 * building a new one, so only the latest stays visible. The overloads without a context use
 * MyApplication.instance.
 */
package com.belnovik.hxcamera.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.belnovik.hxcamera.MyApplication
import com.belnovik.hxcamera.R

object ToastUtils {

    /**
     * Last toast shown by any overload, kept only so the next call can cancel it.
     */
    private var toast: Toast? = null

    fun showShort(@StringRes resId: Int) {
        showShort(MyApplication.instance, resId)
    }

    @JvmStatic
    fun showShort(text: String) {
        showShort(MyApplication.instance, text)
    }

    @JvmStatic
    fun showShort(context: Context, @StringRes resId: Int) {
        if (toast != null) {
            toast?.cancel()
        }
        val mInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout parameters are not applied; the Toast
        // then uses this view as its content.
        val mView: View = mInflater.inflate(R.layout.custom_toast, null)
        val textView = mView.findViewById<TextView>(R.id.toast_tv)
        textView.text = context.getString(resId)
        toast = Toast(context)
        toast!!.setDuration(Toast.LENGTH_SHORT)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.view = mView
        toast!!.show()
    }

    @JvmStatic
    fun showShort(context: Context?, text: String) {
        if (toast != null) {
            toast?.cancel()
        }
        val mInflater = LayoutInflater.from(context)
        val mView = mInflater.inflate(R.layout.custom_toast, null)
        val textView = mView.findViewById<TextView>(R.id.toast_tv)
        textView.text = text
        toast = Toast(context)
        toast!!.setDuration(Toast.LENGTH_SHORT)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.view = mView
        toast!!.show()
    }
}
