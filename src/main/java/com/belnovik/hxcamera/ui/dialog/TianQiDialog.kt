package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogTianQiBinding
import com.belnovik.hxcamera.model.bean.BulletCalculateBean

/**
 * Matching indexes across each Min and Max pair form one unit's range.
 */
val TempUnitMinList = listOf(
    -999,
    -1766
)

val TempUnitMaxList = listOf(
    999,
    1830
)

val PressureUnitMinList = listOf(
    0,
    0
)

val PressureUnitMaxList = listOf(
    9999,
    394
)

val AltUnitMinList = listOf(
    -99999,
    -328081
)

val AltUnitMaxList = listOf(
    99999,
    328081
)

/**
 * 天气
 * Edits the shot's weather in mBulletCalculateBean in place: temperature, humidity, and either the
 * pressure or the altitude the pressure is calculated from, plus whether the weather is applied to
 * the zero. Nothing is sent here; the ballistic dialog sends the bean on its confirm.
 */
class TianQiDialog(
    private val mContext: Context,
    val mBulletCalculateBean: BulletCalculateBean,
) : Dialog(mContext, R.style.SetDialog1), View.OnClickListener {
    private lateinit var viewBinding: DialogTianQiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogTianQiBinding.inflate(layoutInflater)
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
        mBulletCalculateBean.let {
            viewBinding.etWenDuUnit.text = Constants.TEMP_UNITS[it.units]
            viewBinding.etQiYaUnit.text = Constants.PRESSURE_UNITS[it.units]
            viewBinding.etHaiBaUnit.text = Constants.ELEVATION_UNITS[it.units]

            viewBinding.swEnableWeather.isChecked = it.isWeatherZero == 1
            viewBinding.etWenDu.setText("${it.temperature}")
            viewBinding.etShiDu.setText("${it.humidity}")
            viewBinding.etQiYa.setText("${it.pressure}")
            viewBinding.etHaiBa.setText("${it.altitude}")
            viewBinding.swCalcuQiYa.isChecked = it.isAltitude == 1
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

            mBulletCalculateBean.let {
                it.isWeatherZero = if (viewBinding.swEnableWeather.isChecked) 1 else 0
                it.temperature = w.wenDu!!
                it.humidity = w.shiDu!!
                it.isAltitude = if (calcuQiYa) 1 else 0
                if (calcuQiYa) {
                    it.altitude = w.haiBa!!
                } else {
                    it.pressure = w.qiYa!!
                }
            }

            dismiss()
        }
    }
}
