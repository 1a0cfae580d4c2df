package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogWifiDeviceBinding
import com.belnovik.hxcamera.model.bean.DeviceInfo

/**
 * Actions for one found device: connect, disconnect, device info, firmware check and close. Every
 * click goes to the listener set with setListener, which tells the views apart by id.
 */
class DeviceWifiDialog(private val mContext: Context, private val devType: DeviceInfo.DevType?) :
    Dialog(mContext, R.style.SetDialog) {

    private lateinit var viewBinding: DialogWifiDeviceBinding
    private var listener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogWifiDeviceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
    }

    private fun initView() {
        setCanceledOnTouchOutside(true)
        // The firmware check knows only the Linux scopes' hardware types, so other devices don't
        // offer it.
        viewBinding.tvVersionCheck.visibility =
            if (devType == DeviceInfo.DevType.Linux) View.VISIBLE else View.GONE
        bindListener()
    }

    /**
     * May be called before show(); the listener is attached once the views exist.
     */
    fun setListener(listener: View.OnClickListener?) {
        this.listener = listener
        if (::viewBinding.isInitialized) {
            bindListener()
        }
    }

    private fun bindListener() {
        viewBinding.apply {
            tvRegulation.setOnClickListener(listener)
            tvOff.setOnClickListener(listener)
            tvDeviceInfo.setOnClickListener(listener)
            tvVersionCheck.setOnClickListener(listener)
            // Without a listener the close button still closes the dialog.
            ivClose.setOnClickListener(listener ?: View.OnClickListener { dismiss() })
        }
    }
}
