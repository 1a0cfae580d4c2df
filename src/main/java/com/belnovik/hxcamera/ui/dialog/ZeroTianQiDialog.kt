package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogZeroTianQiBinding
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.CursorGroupBean

/**
 * 零点天气
 * Edits the zeroing weather of mCursorGroupBean in place: temperature, humidity, and either the
 * pressure or the altitude the pressure is calculated from. Nothing is sent here; CursorDialog
 * copies the fields into the ballistic bean and sends it on its own confirm. mBulletCalculateBean
 * only gives the units.
 */
class ZeroTianQiDialog(
    private val mContext: Context,
    val mCursorGroupBean: CursorGroupBean?,
    val mBulletCalculateBean: BulletCalculateBean,
) : Dialog(mContext, R.style.SetDialog1), View.OnClickListener {
    private lateinit var viewBinding: DialogZeroTianQiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogZeroTianQiBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()
        initData()
    }

    private fun initView() {
        // Only Cancel and Confirm close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        viewBinding.tvCancle.setOnClickListener(this)
        viewBinding.tvConfirm.setOnClickListener(this)
        viewBinding.swCalcuQiYa.setOnCheckedChangeListener { _, isChecked ->
            resetEnable(isChecked)
        }
    }

    private fun initData() {
        val units = mBulletCalculateBean.units
        viewBinding.etWenDuUnit.text = Constants.TEMP_UNITS[units]
        viewBinding.etShiDuUnit.text = "%"
        viewBinding.etQiYaUnit.text = Constants.PRESSURE_UNITS[units]
        viewBinding.etHaiBaUnit.text = Constants.ELEVATION_UNITS[units]

        mCursorGroupBean?.let {
            viewBinding.etWenDu.setText("${it.temperatureZero}")
            viewBinding.etShiDu.setText("${it.humidityZero}")
            viewBinding.etQiYa.setText("${it.pressureZero}")
            viewBinding.etHaiBa.setText("${it.altitudeZero}")
            viewBinding.swCalcuQiYa.isChecked = it.isAltitudeZero == 1
        }
        resetEnable(viewBinding.swCalcuQiYa.isChecked)
    }

    /**
     * With the switch on, the pressure is calculated from the altitude, so only the altitude is
     * entered; with it off, the pressure is entered.
     */
    private fun resetEnable(calcuQiYa: Boolean) {
        viewBinding.etHaiBa.isEnabled = calcuQiYa
        viewBinding.etQiYa.isEnabled = !calcuQiYa
    }

    private fun resetStatus() {
        viewBinding.etWenDu.isSelected = false
        viewBinding.etShiDu.isSelected = false
        viewBinding.etQiYa.isSelected = false
        viewBinding.etHaiBa.isSelected = false
    }

    override fun onClick(v: View) {
        if (v == viewBinding.tvCancle) {
            dismiss()
        } else if (v == viewBinding.tvConfirm) {
            resetStatus()
            val units = mBulletCalculateBean.units
            val calcuQiYa = viewBinding.swCalcuQiYa.isChecked

            val w = viewBinding.run {
                checkWeather(mContext, units, calcuQiYa, etWenDu, etShiDu, etQiYa, etHaiBa)
            } ?: return

            mCursorGroupBean?.let {
                it.temperatureZero = w.wenDu!!
                it.humidityZero = w.shiDu!!
                it.isAltitudeZero = if (calcuQiYa) 1 else 0
                if (calcuQiYa) {
                    it.altitudeZero = w.haiBa!!
                } else {
                    it.pressureZero = w.qiYa!!
                }
            }

            dismiss()
        }
    }
}
