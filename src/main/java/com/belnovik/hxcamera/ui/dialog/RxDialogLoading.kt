/*
 * A loading dialog built on RxDialog: each constructor passes its arguments to the matching
 * RxDialog constructor and then inflates a spinner-and-text layout as the dialog's content. The
 * text can be changed while the dialog shows, and both cancel variants close the dialog and then
 * show a short toast.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.utils.ToastUtils

class RxDialogLoading : RxDialog {
    private var dialogContentView: View? = null
    private var loadingView: ProgressBar? = null
    private var textView: TextView? = null

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Activity) : super(context) {
        initView(context)
    }

    constructor(context: Context, alpha: Float, gravity: Int) : super(context, alpha, gravity) {
        initView(context)
    }

    /**
     * Runs at the end of every constructor, so the view fields are filled before any caller can
     * use setLoadingText.
     */
    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout params from the XML are ignored;
        // setContentView attaches it afterwards.
        dialogContentView = inflater.inflate(R.layout.dialog_loading_spinkit, null)
        loadingView = dialogContentView!!.findViewById<View>(R.id.spin_kit) as ProgressBar?
        textView = dialogContentView!!.findViewById<View>(R.id.name) as TextView?
        setContentView(dialogContentView)
    }

    /**
     * 设置加载提示文字
     */
    fun setLoadingText(charSequence: CharSequence?) {
        // Throws if the layout has no TextView with id name, because the lookup in initView then
        // left textView null.
        textView!!.text = charSequence
    }

    /**
     * 关闭Dialog
     */
    fun cancel(code: RxCancelType?, str: String) {
        // Closes the dialog first, then shows str as a short toast; every branch, and a null code,
        // makes the same call.
        cancel()
        when (code) {
            RxCancelType.normal -> ToastUtils.showShort(str)
            RxCancelType.error -> ToastUtils.showShort(str)
            RxCancelType.success -> ToastUtils.showShort(str)
            RxCancelType.info -> ToastUtils.showShort(str)
            else -> ToastUtils.showShort(str)
        }
    }

    /**
     * 关闭Dialog
     */
    fun cancel(str: String) {
        cancel()
        ToastUtils.showShort(str)
    }

    enum class RxCancelType {
        normal, error, success, info
    }
}
