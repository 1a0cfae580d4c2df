/*
 * Shows a version text with an update button, plus a hidden tap gesture on the title. The update
 * callback's Boolean result decides whether the dialog closes. A fast run of title taps starts
 * InnerTempActivity through the host Activity.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkupdateBinding
import com.belnovik.hxcamera.ui.activity.InnerTempActivity
import com.belnovik.hxcamera.utils.ActivitySwitchUtils

class ApkUpdateDialog(
    val mContext: Context,
    val mContent: String,
    val onConfirmClick: () -> Boolean
) : Dialog(mContext, R.style.SetDialog) {

    private lateinit var viewBinding: DialogApkupdateBinding

    /**
     * Length of the current run of quick title taps, read and reset only by the title listener.
     */
    var clickCount = 0
    /**
     * Time of the previous title tap, compared against on the next one.
     */
    var lastTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {

        viewBinding = DialogApkupdateBinding.inflate(LayoutInflater.from(context))
        viewBinding.tvVersion.text = mContent
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(true)

        viewBinding.btnUpdate.setOnClickListener {
            // A false result keeps the dialog open.
            if (onConfirmClick()) {
                dismiss()
            }
        }

        // More than five quick taps on the title open the internal test screen
        viewBinding.llTitle.setOnClickListener {
            // A tap within 350 ms of the previous one extends the run, and any slower tap starts a
            // new run at 1. Example: six taps 200 ms apart count 1 to 6, and the sixth opens the
            // screen and resets the count to 0. A seventh quick tap then counts 1, so the next
            // opening needs six more.
            if (System.currentTimeMillis() - lastTime < 350) {
                clickCount++
                if (clickCount > 5) {
                    // Opened from SettingActivity or DeviceLinkActivity, so mContext is an Activity.
                    ActivitySwitchUtils.toActivity(
                        (mContext as Activity),
                        InnerTempActivity::class.java
                    )
                    clickCount = 0
                }
            } else {
                clickCount = 1
            }
            lastTime = System.currentTimeMillis()
        }

    }



    private fun initData() {

    }

}
