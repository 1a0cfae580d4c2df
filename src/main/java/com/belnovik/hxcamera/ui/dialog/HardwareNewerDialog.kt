/*
 * Announces a newer firmware version and hands off to the download. initView puts versionName into
 * the version label. Confirm opens HardwareDownloadProgressDialog, but when
 * NetworkUtils.GetNetState returns 1 it shows ApkUpdateConfirmDialog first. Every constructor
 * value except the context goes unchanged to the download dialog, and this dialog keeps no
 * download state of its own.
 */
package com.belnovik.hxcamera.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkupdateNewerBinding
import com.belnovik.hxcamera.utils.NetworkUtils

class HardwareNewerDialog(val mContext: Context,val fileName:String,val versionName:String,val type:String,val fileSize:Long,val firmwareDownloadUrl:String) : Dialog(mContext,R.style.SetDialog) {
    private lateinit var viewBinding: DialogApkupdateNewerBinding
    private lateinit var mRxDialogLoading: RxDialogLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        viewBinding = DialogApkupdateNewerBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        // Outside taps are ignored, but setCancelable keeps its default, so the back key still
        // closes the dialog.
        setCanceledOnTouchOutside(false)
        viewBinding.tvVersionLable.text =  String.format(mContext.getString(R.string.apk_version_newer),versionName)
        viewBinding.btnConfirm.setOnClickListener {
            // 网络状态为 1 时先弹出流量提示，确认后再下载
            if (NetworkUtils.GetNetState(context) == 1) {
                // On this path both steps wait for the confirm callback, so this dialog stays open
                // until that callback runs.
                ApkUpdateConfirmDialog(mContext, R.string.tip_netdata,{
                    toDownloadProgressDialog()
                    dismiss()

                }).show()
            } else {
                toDownloadProgressDialog()
                dismiss()
            }

        }
        viewBinding.btnCancle.setOnClickListener { dismiss() }




    }


    private fun toDownloadProgressDialog(){
        HardwareDownloadProgressDialog(mContext,fileName,versionName,type,fileSize,firmwareDownloadUrl).show()
    }

    private fun initData() {




    }
}
