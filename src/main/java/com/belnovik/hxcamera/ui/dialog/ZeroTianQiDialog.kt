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

            val wenDuValue = viewBinding.etWenDu.text.toString().toDoubleOrNull()
            val shiDuValue = viewBinding.etShiDu.text.toString().toDoubleOrNull()
            val qiYaValue = viewBinding.etQiYa.text.toString().toDoubleOrNull()
            val haiBaValue = viewBinding.etHaiBa.text.toString().toDoubleOrNull()

            // Checks stop at the first failing field; the disabled one of pressure and altitude is
            // not checked.
            if (!checkData(mContext, viewBinding.etWenDu, wenDuValue, TempUnitMinList[units], TempUnitMaxList[units]))
                return
            if (!checkData(mContext, viewBinding.etShiDu, shiDuValue, 0, 100))
                return
            if (calcuQiYa) {
                if (!checkData(mContext, viewBinding.etHaiBa, haiBaValue, AltUnitMinList[units], AltUnitMaxList[units]))
                    return
            } else {
                if (!checkData(mContext, viewBinding.etQiYa, qiYaValue, PresureUnitMinList[units], PresureUnitMaxList[units]))
                    return
            }

            mCursorGroupBean?.let {
                it.temperatureZero = wenDuValue!!
                it.humidityZero = shiDuValue!!
                it.isAltitudeZero = if (calcuQiYa) 1 else 0
                if (calcuQiYa) {
                    it.altitudeZero = haiBaValue!!
                } else {
                    it.pressureZero = qiYaValue!!
                }
            }

            dismiss()
        }
    }
}
