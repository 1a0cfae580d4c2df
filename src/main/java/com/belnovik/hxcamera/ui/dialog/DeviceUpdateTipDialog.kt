/*
 * Shows a device-update tip that can only be closed through its confirm button. If the checkbox is
 * ticked at that moment, the file at AppDataStoreDao.DSVar.currentHardwareFilePathDSVar is deleted
 * first.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogDeviceUpdateTipBinding
import com.belnovik.hxcamera.utils.AppDataStoreDao
import java.io.File

class DeviceUpdateTipDialog(val mContext: Context) : Dialog(mContext,R.style.SetDialog) {

    private lateinit var viewBinding : DialogDeviceUpdateTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        initView()
        initData()
    }

    private fun initView() {
        viewBinding = DialogDeviceUpdateTipBinding.inflate(LayoutInflater.from(context))

        setContentView(viewBinding.root)

        // Outside taps and the back key are both blocked, so the confirm handler below is the only
        // way this dialog closes.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        viewBinding.btnConfirm.setOnClickListener {

            if(viewBinding.cb.isChecked){
                val file = File(AppDataStoreDao.DSVar.currentHardwareFilePathDSVar)
                if(file.exists()) file.delete()
            }

            dismiss()
        }
    }

    private fun initData() {


    }

}
