/*
 * Ballistic settings dialog that copies a BulletCalculateBean into its fields, checks the edits
 * and sends the bean back to the device. The bean comes either through the constructor or, when
 * that is null, from the re-requested CMD_02_3A reply via onEventMessage. showBean is the only
 * place that copies values into views, and the Confirm branch is the only place that copies them
 * back. Cancel sends nothing, but any changes the sub-dialogs already made to the bean stay in it.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.NewDialogBallisticCalculateBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean
import com.belnovik.hxcamera.model.bean.BulletCalConfig
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Range lists indexed by bean.units; for example, units 1 allows distance 0..10935 and wind speed
 * 0..221. Only units 0 and 1 have entries, so any other value makes Confirm throw.
 */
val DisUnitMinList = listOf(0,0)
val DisUnitMaxList = listOf(9999, 10935)
val WindSpeedUnitMinList = listOf(0, 0)
val WindSpeedUnitMaxList = listOf(99, 221)

/**
 * 弹道测算 (uiMode 1)
 * Shows and edits the ballistic settings: target distance, wind, cant, spin drift and display
 * colour here; ammunition, rifle and weather in DanYaoDialog, BuQiangDialog and TianQiDialog, which
 * change the same bean in place. Confirm sends the whole bean with CMD_02_3B; MainActivity toasts
 * the reply.
 */
class NewBallisticCalculateDialog(
    private val mContext: Context,
    var mBulletCalculateBean: BulletCalculateBean?,
    val mBulletCalConfig: BulletCalConfig,
) : Dialog(mContext, R.style.SetDialog), View.OnClickListener {
    private lateinit var viewBinding: NewDialogBallisticCalculateBinding
    // Colour names by index; filled in initView, which must run before showBean reads it.
    private lateinit var mColorDatas: Array<String>
    // Picked colour index, kept apart from the bean until Confirm writes it to bean.color.
    private var curColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = NewDialogBallisticCalculateBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // initView registers with EventBus before initData may re-request CMD_02_3A, so the reply
        // has a subscriber.
        initView()
        initData()
    }

    private fun initView() {
        // Undone in dismiss, so every close must pass through dismiss().
        EventBus.getDefault().register(this)
        // Only Cancel and Confirm close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mColorDatas = mContext.resources.getStringArray(R.array.calculate_color)

        viewBinding.apply {
            tvDanYao.setOnClickListener(this@NewBallisticCalculateDialog)
            tvBuQiang.setOnClickListener(this@NewBallisticCalculateDialog)
            tvTianQi.setOnClickListener(this@NewBallisticCalculateDialog)
            tvColor.setOnClickListener(this@NewBallisticCalculateDialog)
            tvCancle.setOnClickListener(this@NewBallisticCalculateDialog)
            tvConfirm.setOnClickListener(this@NewBallisticCalculateDialog)
        }
    }

    private fun initData() {
        // The bean is null when the CMD_02_3A reply had not arrived yet: ask for it again.
        mBulletCalculateBean?.let { showBean(it) } ?: ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3A)
    }

    private fun showBean(bean: BulletCalculateBean) {
        viewBinding.apply {
            etDis.setText("${bean.distance}")
            tvDisUnit.text = Constants.DIS_UNITS[bean.units]
            etFengSu.setText("${bean.windSpeed}")
            tvFengSuUnit.text = Constants.WIND_SPEED_UNITS[bean.units]
            etFengXiang.setText("${bean.windDirection}")
            etDegrees.setText("${bean.cant}")
            // Only the value 1 turns the switch on; any other value shows it off.
            swXuanZhuan.isChecked = bean.isSpinDrift == 1
        }
        curColor = bean.color
        // An index outside the colour array shows "-" instead of throwing. curColor still keeps
        // the raw value, and Confirm sends it back unchanged unless a colour is picked.
        viewBinding.tvColor.text = mColorDatas.getOrNull(curColor) ?: "-"
    }

    override fun onClick(v: View) {
        viewBinding.apply {
            when (v) {
                // The three sub-dialogs open only once a bean exists; taps before the reply
                // arrives do nothing.
                tvDanYao -> mBulletCalculateBean?.let {
                    DanYaoDialog(mContext, it, mBulletCalConfig).show()
                }

                tvBuQiang -> mBulletCalculateBean?.let { BuQiangDialog(mContext, it).show() }

                tvTianQi -> mBulletCalculateBean?.let { TianQiDialog(mContext, it).show() }

                tvColor -> {
                    val list = ArrayList<BaseKeyValueBean>()
                    mColorDatas.forEachIndexed { index, str ->
                        list.add(BaseKeyValueBean(0, index.toString(), str))
                    }
                    // Declared before construction so the click lambda can dismiss the picker it
                    // belongs to.
                    var picker: PickerKeyValueDialog? = null
                    picker = PickerKeyValueDialog(
                        mContext,
                        list,
                        curColor,
                        onItemClick = { curValueIndex ->
                            curColor = curValueIndex
                            tvColor.text = list[curValueIndex].str
                            picker?.dismiss()
                        },
                    )
                    picker.show()
                }

                tvCancle -> dismiss()

                tvConfirm -> {
                    // Without a bean, Confirm neither closes the dialog nor sends anything.
                    val bean = mBulletCalculateBean ?: return
                    // Clears the error marks from the previous attempt before the fields are
                    // checked again.
                    resetStatus()
                    val units = bean.units

                    val disValue = etDis.text.toString().toDoubleOrNull()
                    val fengSuValue = etFengSu.text.toString().toDoubleOrNull()
                    val fengXiangValue = etFengXiang.text.toString().toDoubleOrNull()
                    val degreesValue = etDegrees.text.toString().toDoubleOrNull()

                    // Checks stop at the first failing field. Wind direction and cant have no
                    // range list and only have to be numbers.
                    if (!checkData(mContext, etDis, disValue, DisUnitMinList[units], DisUnitMaxList[units]))
                        return
                    if (!checkData(mContext, etFengSu, fengSuValue, WindSpeedUnitMinList[units], WindSpeedUnitMaxList[units]))
                        return
                    if (fengXiangValue == null) {
                        // A failing field is flagged through its selected state, which resetStatus
                        // clears on the next Confirm.
                        etFengXiang.isSelected = true
                        return
                    }
                    if (degreesValue == null) {
                        etDegrees.isSelected = true
                        return
                    }

                    // These !! throw if checkData ever passes a null value, so checkData must
                    // reject null.
                    bean.distance = disValue!!
                    bean.windSpeed = fengSuValue!!
                    bean.windDirection = fengXiangValue
                    bean.cant = degreesValue
                    bean.isSpinDrift = if (swXuanZhuan.isChecked) 1 else 0
                    bean.color = curColor

                    // The payload is the whole bean, so it also carries values changed in
                    // DanYaoDialog, BuQiangDialog and TianQiDialog.
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3B, PayloadEncoder.getPayload(bean, true))
                    dismiss()
                }
            }
        }
    }

    private fun resetStatus() {
        viewBinding.etDis.isSelected = false
        viewBinding.etFengSu.isSelected = false
        viewBinding.etFengXiang.isSelected = false
        viewBinding.etDegrees.isSelected = false
    }

    /**
     * Fills the dialog from a CMD_02_3A reply, only while it has no bean yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventBusMeaasge) {
        // Once a bean is present, later messages are ignored, so a late reply cannot overwrite the
        // user's edits. If ballisticReplyBean gives null, the bean stays null and the next message
        // is tried.
        if (mBulletCalculateBean == null) {
            mBulletCalculateBean = ballisticReplyBean(msg)
            mBulletCalculateBean?.let { showBean(it) }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The dialog is not cancelable, so Cancel and Confirm both reach this override and the
        // subscription never outlives the dialog.
        EventBus.getDefault().unregister(this)
    }
}
