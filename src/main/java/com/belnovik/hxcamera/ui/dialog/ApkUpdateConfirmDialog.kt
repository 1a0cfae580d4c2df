/*
 * Shows a non-cancelable dialog with a message taken from a string resource and two buttons.
 * Confirm runs the given callback and then dismisses the dialog, while cancel only dismisses it.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkupdateNewerBinding

/** 通用dialog弹框 确认 取消按钮 */
class ApkUpdateConfirmDialog (
    val mContext: Context,
    val content:Int,
    val onConfirmClick: (() -> Unit)
) : Dialog(mContext, R.style.SetDialog) {
    private lateinit var viewBinding: DialogApkupdateNewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        viewBinding = DialogApkupdateNewerBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        /** 设置点击外围不消失 */
        setCanceledOnTouchOutside(false)
        /** 设置点击返回按键不消失 */
        setCancelable(false)
        // The resource id held in content is resolved to its text here.
        viewBinding.tvVersionLable.text = String.format(mContext.getString(content))
        viewBinding.btnConfirm.setOnClickListener {
            // The callback runs before dismiss, while this dialog is still showing.
            onConfirmClick()
            dismiss()
        }
        // Cancel closes the dialog without calling onConfirmClick.
        viewBinding.btnCancle.setOnClickListener {
            dismiss()
        }
    }
    private fun initData() {
    }
}
