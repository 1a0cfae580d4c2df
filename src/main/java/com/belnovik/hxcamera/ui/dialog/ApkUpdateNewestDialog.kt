/*
 * Tells the user the installed version is already the newest, in a dialog that only its single
 * button closes; a tap outside does nothing.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkupdateNewestBinding

class ApkUpdateNewestDialog(
    val mContext: Context
) : Dialog(mContext, R.style.SetDialog) {

    private lateinit var viewBinding: DialogApkupdateNewestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {

        // Inflated from the dialog's own context, which Dialog builds from mContext and the
        // SetDialog theme.
        viewBinding = DialogApkupdateNewestBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(false)

        viewBinding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }


    private fun initData() {

    }

}
