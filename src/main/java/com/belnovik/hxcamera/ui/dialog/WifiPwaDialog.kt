/*
 * Asks for the password of the Wi-Fi network named wifiName and sends the name and password to the
 * device. The close and cancel buttons just dismiss the dialog. Confirm needs at least 8
 * characters and otherwise shows a hint toast. With valid input, a coroutine shows a loading
 * dialog, sends the encoded WifiSetting as CMD_02_33, waits, shows a reconnect toast and then
 * closes both dialogs.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogWifiPwaBinding
import com.belnovik.hxcamera.model.bean.WifiSetting
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.getMainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiPwaDialog(private val mContext: Context, private val wifiName: String) :
    Dialog(mContext, R.style.SetDialog), View.OnClickListener {
    private lateinit var viewBinding: DialogWifiPwaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogWifiPwaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        // Only outside taps are ignored, so the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false)
        viewBinding.ivClose.setOnClickListener(this@WifiPwaDialog)
        viewBinding.btnCancle.setOnClickListener(this@WifiPwaDialog)
        viewBinding.btnConfirm.setOnClickListener(this@WifiPwaDialog)
    }

    private fun initData() {
        viewBinding.tvWifiName.text = wifiName
    }

    override fun onClick(v: View) {
        if (v == viewBinding.ivClose || v == viewBinding.btnCancle) {
            dismiss()
        } else if (v == viewBinding.btnConfirm) {
            // The check counts characters, so "1234567" shows the tip and "12345678" is sent.
            if (viewBinding.etPwa.text.length >= 8) {
                getMainScope().launch {
                    val rxLoading = RxDialogLoading(mContext)
                    rxLoading.show()
                    // toByteArray defaults to UTF-8, so a non-ASCII character can take several
                    // bytes.
                    val nameBuffer = wifiName.toByteArray()
                    val pwdBuffer = viewBinding.etPwa.text.toString().toByteArray()
                    val pieces = PayloadEncoder.getPayload(WifiSetting(nameBuffer, pwdBuffer), true)
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_33, pieces)
                    // No reply is read here, and the reconnect toast is shown after a fixed 2000
                    // ms pause.
                    delay(2000)
                    ToastUtils.showShort(mContext.getString(R.string.wifi_re_connect))
                    // The loading dialog is closed before this dialog, so it is not left showing
                    // after the password dialog is gone.
                    rxLoading.dismiss()
                    dismiss()
                }
            } else {
                val tip = mContext.getString(R.string.wifi_pwa_tip)
                ToastUtils.showShort(tip)
            }
        }
    }


}
