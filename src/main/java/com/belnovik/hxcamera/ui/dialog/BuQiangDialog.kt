/*
 * Edits rifle values in the shared bean behind a modal dialog. The fields load from the bean, the
 * direction comes from a picker over allTangXiangBean, and Confirm validates and then writes all
 * four values together. Ranges come from the top-level lists indexed by the bean's units. Cancel
 * leaves the bean untouched, because edits live only in the fields and curRiflingDirection until
 * Confirm.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogBuqiangBinding
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.allTangXiangBean

/**
 * Bounds per unit system, read at index units; units 1 allows a zero distance up to 10935.
 */
val ZeroDisUnitMinList = listOf(0,0)
val ZeroDisUnitMaxList = listOf(9999,10935)
/**
 * Sight height bounds, read the same way; units 1 allows up to 39.
 */
val SightHeightUnitMinList = listOf(0,0)
val SightHeightUnitMaxList = listOf(999,39)

/**
 * 步枪
 * Edits the rifle part of mBulletCalculateBean in place: sight height, twist rate, rifling
 * direction and zero distance. Nothing is sent here; the ballistic dialog sends the bean on its
 * confirm.
 */
class BuQiangDialog(
    private val mContext: Context,
    val mBulletCalculateBean: BulletCalculateBean,
) : Dialog(mContext, R.style.SetDialog1), View.OnClickListener {
    private lateinit var viewBinding: DialogBuqiangBinding
    // Pending direction value, copied from the bean on load and back to it only on Confirm.
    private var curRiflingDirection = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogBuqiangBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()
        initData()
    }

    private fun initView() {
        // Only Cancel and Confirm close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        viewBinding.tvTangXian.setOnClickListener(this)
        viewBinding.tvCancle.setOnClickListener(this)
        viewBinding.tvConfirm.setOnClickListener(this)
    }

    private fun initData() {
        mBulletCalculateBean.let {
            curRiflingDirection = it.riflingDirection
            viewBinding.etBaseLine.setText("${it.baseHeight}")
            // The bean's units value indexes the label arrays, just as it indexes the range lists
            // on Confirm.
            viewBinding.tvBaseLineUnit.text = Constants.WIDTH_UNITS[it.units]
            viewBinding.etChanJu.setText("${it.twistRate}")
            viewBinding.etZero.setText("${it.zeroDistance}")
            viewBinding.tvZeroUnit.text = Constants.DIS_UNITS[it.units]
        }
        showTangXian()
    }

    private fun showTangXian() {
        // Matches by valueNum, so an unknown value shows "-" instead of failing.
        val bean = allTangXiangBean.firstOrNull { it.valueNum.toInt() == curRiflingDirection }
        viewBinding.tvTangXian.text = bean?.let { mContext.getString(it.strId) } ?: "-"
    }

    override fun onClick(v: View) {
        if (v == viewBinding.tvTangXian) {
            // indexOf gives -1 when the current value matches no entry, and that -1 is passed on
            // as the picker's start index.
            val bean = allTangXiangBean.firstOrNull { it.valueNum.toInt() == curRiflingDirection }
            // Declared before assignment so the callback can dismiss the picker it belongs to.
            var picker: PickerKeyValueDialog? = null
            picker = PickerKeyValueDialog(
                mContext,
                allTangXiangBean,
                allTangXiangBean.indexOf(bean),
                onItemClick = { curValueIndex ->
                    curRiflingDirection = allTangXiangBean[curValueIndex].valueNum.toInt()
                    showTangXian()
                    picker?.dismiss()
                },
            )
            picker.show()
        } else if (v == viewBinding.tvCancle) {
            dismiss()
        } else if (v == viewBinding.tvConfirm) {
            // Clears the error marks from the last attempt before any check sets a new one.
            resetStatus()
            val units = mBulletCalculateBean.units

            // Empty or non-numeric text becomes null here.
            val baseLineValue = viewBinding.etBaseLine.text.toString().toDoubleOrNull()
            val chanJuValue = viewBinding.etChanJu.text.toString().toDoubleOrNull()
            val zeroValue = viewBinding.etZero.text.toString().toDoubleOrNull()

            // Checks stop at the first failing field. The twist rate has no range list and only has
            // to be a number.
            if (!checkData(mContext, viewBinding.etBaseLine, baseLineValue, SightHeightUnitMinList[units], SightHeightUnitMaxList[units]))
                return
            if (chanJuValue == null) {
                // Marks the field as selected to flag it; resetStatus clears the mark on the next
                // Confirm.
                viewBinding.etChanJu.isSelected = true
                return
            }
            if (!checkData(mContext, viewBinding.etZero, zeroValue, ZeroDisUnitMinList[units], ZeroDisUnitMaxList[units]))
                return

            mBulletCalculateBean.let {
                // Written only after every check has passed, all in one step, so a failed Confirm
                // leaves the bean as it was.
                it.baseHeight = baseLineValue!!
                it.twistRate = chanJuValue
                it.riflingDirection = curRiflingDirection
                it.zeroDistance = zeroValue!!
            }

            dismiss()
        }
    }

    private fun resetStatus() {
        viewBinding.etBaseLine.isSelected = false
        viewBinding.etChanJu.isSelected = false
        viewBinding.etZero.isSelected = false
    }
}
