/*
 * Lets the user review and change the ballistic settings held in one BulletCalculateBean and send
 * them back to the device. onCreate inflates the layout, then initView registers for EventBus and
 * loads the colour names. initData either shows the bean or asks for it, and the reply arrives
 * through onEventMessage. The pickers store their choices in curBulletType and curColor, while the
 * text fields are read, checked and copied into the bean together on Confirm. The dialog stays
 * subscribed from initView until dismiss.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogBallisticCalculateBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean
import com.belnovik.hxcamera.model.bean.BulletCalConfig
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.allBulletTypeBean
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 弹道测算 (uiMode 0)
 * Shows and edits the ballistic settings on one page: zero distance, sight height, bullet type,
 * coefficient, muzzle velocity, temperature, altitude, target distance, cant and display colour.
 * Ranges follow the bean's units (index 0 metric, 1 imperial). Confirm sends the whole bean with
 * CMD_02_3B; MainActivity toasts the reply.
 */
class BallisticCalculateDialog(
    private val mContext: Context,
    var mBulletCalculateBean: BulletCalculateBean?,
    val mBulletCalConfig: BulletCalConfig,
) : Dialog(mContext, R.style.SetDialog), View.OnClickListener {
    private lateinit var viewBinding: DialogBallisticCalculateBinding
    private lateinit var mColorDatas: Array<String>
    /**
     * Position in mColorDatas, and the value written to bean.color on Confirm.
     */
    private var curColor = 0
    /**
     * The bullet type's value number, matched against valueNum, not an index into
     * allBulletTypeBean or the picker list.
     */
    private var curBulletType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogBallisticCalculateBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Order matters: showBean, reached from initData, reads mColorDatas, which initView loads;
        // swapped, that lateinit read would throw.
        initView()
        initData()
    }

    private fun initView() {
        // Undone in dismiss, so every close must pass through dismiss().
        EventBus.getDefault().register(this)
        // Only Cancel and Confirm close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The order of this array defines the colour numbers that bean.color carries.
        mColorDatas = mContext.resources.getStringArray(R.array.calculate_color)

        viewBinding.tvType.setOnClickListener(this)
        viewBinding.tvColor.setOnClickListener(this)
        viewBinding.tvCancle.setOnClickListener(this)
        viewBinding.tvConfirm.setOnClickListener(this)
    }

    private fun initData() {
        // The bean is null when the CMD_02_3A reply had not arrived yet: ask for it again.
        mBulletCalculateBean?.let { showBean(it) } ?: ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3A)
    }

    private fun showBean(bean: BulletCalculateBean) {
        viewBinding.apply {
            etZero.setText("${bean.zeroDistance}")
            etBaseLine.setText("${bean.baseHeight}")
            etFactor.setText("${bean.factor}")
            etSpeed.setText("${bean.muzzleVelocity}")
            etTemp.setText("${bean.temperature}")
            etElevation.setText("${bean.altitude}")
            etDis.setText("${bean.distance}")
            etDegrees.setText("${bean.cant}")
        }
        curBulletType = bean.bulletType
        // Found by value, not position: bulletType 3 shows the entry whose valueNum converts to 3.
        // An unknown value shows "-" while curBulletType keeps it.
        val typeBean = allBulletTypeBean.firstOrNull { it.valueNum.toInt() == curBulletType }
        viewBinding.tvType.text = typeBean?.let { mContext.getString(it.strId) } ?: "-"
        curColor = bean.color
        // A colour outside the array shows "-", yet curColor keeps the number, so Confirm sends it
        // back as it came.
        viewBinding.tvColor.text = mColorDatas.getOrNull(curColor) ?: "-"
    }

    override fun onClick(v: View) {
        if (v == viewBinding.tvType) {
            // Only the types flagged 1 in bulletTypeList (position by position against
            // allBulletTypeBean) are offered.
            val mDatas = ArrayList<BaseKeyValueBean>()
            mBulletCalConfig.bulletTypeList.forEachIndexed { index, available ->
                if (available.toInt() == 1) {
                    // For example, bulletTypeList [1, 0, 1] offers entries 0 and 2. A flag of 1 at
                    // an index past the end of allBulletTypeBean throws here.
                    mDatas.add(allBulletTypeBean[index])
                }
            }
            // Null when the current type is not offered, and then indexOf gives -1 as the starting
            // position.
            val bean = mDatas.firstOrNull { it.valueNum.toInt() == curBulletType }
            // Declared before it is assigned so the click lambda can dismiss the dialog it is
            // passed to.
            var picker: PickerKeyValueDialog? = null
            picker = PickerKeyValueDialog(
                mContext,
                mDatas,
                mDatas.indexOf(bean),
                onItemClick = { curValueIndex ->
                    curBulletType = mDatas[curValueIndex].valueNum.toInt()
                    viewBinding.tvType.text = mContext.getString(mDatas[curValueIndex].strId)
                    picker?.dismiss()
                },
            )
            picker.show()
        } else if (v == viewBinding.tvColor) {
            val list = ArrayList<BaseKeyValueBean>()
            mColorDatas.forEachIndexed { index, str ->
                list.add(BaseKeyValueBean(0, index.toString(), str))
            }
            var picker: PickerKeyValueDialog? = null
            picker = PickerKeyValueDialog(
                mContext,
                list,
                curColor,
                onItemClick = { curValueIndex ->
                    curColor = curValueIndex
                    viewBinding.tvColor.text = list[curValueIndex].str
                    picker?.dismiss()
                },
            )
            picker.show()
        } else if (v == viewBinding.tvCancle) {
            dismiss()
        } else if (v == viewBinding.tvConfirm) {
            // With no bean yet, Confirm does nothing and the dialog stays open.
            val bean = mBulletCalculateBean ?: return
            // Clears the isSelected marks a previous failed Confirm set, as the cant check does
            // below, so only the field failing now is marked.
            resetStatus()
            val units = bean.units

            viewBinding.apply {
                val zeroValue = etZero.text.toString().toDoubleOrNull()
                val baseLineValue = etBaseLine.text.toString().toDoubleOrNull()
                val factorValue = etFactor.text.toString().toDoubleOrNull()
                val speedValue = etSpeed.text.toString().toDoubleOrNull()
                val tempValue = etTemp.text.toString().toDoubleOrNull()
                val elevationValue = etElevation.text.toString().toDoubleOrNull()
                val disValue = etDis.text.toString().toDoubleOrNull()
                val degreesValue = etDegrees.text.toString().toDoubleOrNull()

                // Checks stop at the first failing field, and nothing is written to the bean
                // unless all pass. The cant has no range list and only has to be a number.
                if (!checkData(mContext, etZero, zeroValue, ZeroDisUnitMinList[units], ZeroDisUnitMaxList[units]))
                    return
                if (!checkData(mContext, etBaseLine, baseLineValue, SightHeightUnitMinList[units], SightHeightUnitMaxList[units]))
                    return
                // The factor bounds do not depend on units.
                if (!checkData(mContext, etFactor, factorValue, 0.01, 9.99))
                    return
                if (!checkData(mContext, etSpeed, speedValue, SpeedUnitMinList[units], SpeedUnitMaxList[units]))
                    return
                if (!checkData(mContext, etTemp, tempValue, TempUnitMinList[units], TempUnitMaxList[units]))
                    return
                if (!checkData(mContext, etElevation, elevationValue, AltUnitMinList[units], AltUnitMaxList[units]))
                    return
                if (!checkData(mContext, etDis, disValue, DisUnitMinList[units], DisUnitMaxList[units]))
                    return
                if (degreesValue == null) {
                    etDegrees.isSelected = true
                    return
                }

                // These !! rely on checkData passing only non-null values; a null that passed
                // would throw here.
                bean.zeroDistance = zeroValue!!
                bean.baseHeight = baseLineValue!!
                bean.bulletType = curBulletType
                bean.factor = factorValue!!
                bean.muzzleVelocity = speedValue!!
                bean.temperature = tempValue!!
                bean.altitude = elevationValue!!
                bean.distance = disValue!!
                bean.cant = degreesValue
                bean.color = curColor
            }

            // mBulletCalculateBean is the same object, so after sending it also holds the values
            // just entered.
            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3B, PayloadEncoder.getPayload(bean, true))
            dismiss()
        }
    }

    private fun resetStatus() {
        viewBinding.apply {
            etZero.isSelected = false
            etBaseLine.isSelected = false
            etFactor.isSelected = false
            etSpeed.isSelected = false
            etTemp.isSelected = false
            etElevation.isSelected = false
            etDis.isSelected = false
            etDegrees.isSelected = false
        }
    }

    /**
     * Fills the dialog from a CMD_02_3A reply, only while it has no bean yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventBusMeaasge) {
        // A message that yields no bean leaves the field null, so a later reply can still fill the
        // dialog.
        if (mBulletCalculateBean == null) {
            mBulletCalculateBean = ballisticReplyBean(msg)
            mBulletCalculateBean?.let { showBean(it) }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the register in initView, so the closed dialog receives no further replies.
        EventBus.getDefault().unregister(this)
    }
}
