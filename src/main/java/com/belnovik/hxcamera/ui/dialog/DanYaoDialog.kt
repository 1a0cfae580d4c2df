/*
 * Edits the bullet values of the shared BulletCalculateBean and keeps them in step with the
 * device. Picking a library or an entry in it sends CMD_02_41 with both indexes. The reply arrives
 * over EventBus while the dialog is registered and refills length, diameter, mass, drag type and
 * coefficient. Library 0 unlocks those fields for manual input, and any other library locks them.
 * Confirm checks every field against fixed ranges and writes the bean, Cancel writes nothing, and
 * dismiss ends the EventBus registration begun in initView.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.belnovik.clientlib.classtobytearray.PayloadDecoder
import com.belnovik.clientlib.utils.ConvertUtils
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogDanyaoBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean
import com.belnovik.hxcamera.model.bean.BulletCalConfig
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.BulletData
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.allBulletTypeBean
import com.belnovik.hxcamera.model.bean.allQiangBean
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.ioScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Paired min and max lists with two entries each, in the same form as the lists in BuQiangDialog.
 */
val LengUnitMinList = listOf(1.00,0.04)
val LengUnitMaxList = listOf(999.99,39.37)
val ZhiJingUnitMinList = listOf(0.01,0.01)
val ZhiJingUnitMaxList = listOf(99.99,3.94)
val WeightUnitMinList = listOf(0.01,0.15)
val WeightUnitMaxList = listOf(99.99,1543.08)
val SpeedUnitMinList = listOf(0,0)
val SpeedUnitMaxList = listOf(9999,32805)

class DanYaoDialog(
    private val mContext: Context,
    val mBulletCalculateBean: BulletCalculateBean? = null,
    val mBulletCalConfig: BulletCalConfig? = null,
) : Dialog(mContext, R.style.SetDialog1), View.OnClickListener {
    // Not private and lateinit, so reading it before onCreate throws.
    lateinit var viewBinding: DialogDanyaoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DialogDanyaoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()
        initData()
    }

    private fun initView() {
        // Registered here and unregistered in dismiss, so replies reach onEventMessage only while
        // the dialog is up.
        EventBus.getDefault().register(this)

        // Back presses and outside taps are ignored; only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        viewBinding.tvDanYaoKu.setOnClickListener(this)
        viewBinding.tvDanYao.setOnClickListener(this)
        viewBinding.tvZuLi.setOnClickListener(this)
        viewBinding.tvCancle.setOnClickListener(this)
        viewBinding.tvConfirm.setOnClickListener(this)

        // The cursor is shown only while the length field has focus.
        viewBinding.etChangDu.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            viewBinding.etChangDu.setCursorVisible(hasFocus)
        }
        viewBinding.etChangDu.addTextChangedListener(ChangDuTextWatcher(viewBinding))
        viewBinding.etZhiJing.addTextChangedListener(ZhiJingTextWatcher(viewBinding))
        viewBinding.etZhongLiang.addTextChangedListener(ZhongLiangTextWatcher(viewBinding))
        viewBinding.etXiShu.addTextChangedListener(XiShuTextWatcher(viewBinding))
        viewBinding.etSuDu.addTextChangedListener(SuDuTextWatcher(viewBinding))

        // The lists load in an ioScope coroutine whose text update is posted to the main thread.
        // That update can only run after onCreate returns, so it sees the library and entry set by
        // initData below.
        initDanYaoData()
    }

    private fun initData() {
        // The bean parameter defaults to null but is required: every read here asserts it with !!.
        curBulletDatabase = mBulletCalculateBean!!.bulletDatabase
        curBulletDatatype = mBulletCalculateBean!!.bulletDatatype
        curBulletType = mBulletCalculateBean!!.bulletType

        // Library 0 enables the fields for manual input; any other library locks them, since their
        // values come from the CMD_02_41 reply.
        resetEnable(curBulletDatabase == 0)

        val bean = allQiangBean.firstOrNull { it.valueNum.toInt() == curBulletDatabase }
        // An unknown library value shows "-".
        viewBinding.tvDanYaoKu.text = bean?.let { mContext.getString(it.strId) } ?: "-"
        viewBinding.etChangDu.setText("${mBulletCalculateBean!!.bulletLength}")
        viewBinding.tvChangDuUnit.text = Constants.WIDTH_UNITS[mBulletCalculateBean!!.units]
        viewBinding.etZhiJing.setText("${mBulletCalculateBean!!.bulletDiameter}")
        viewBinding.tvZhiJingUnit.text = Constants.WIDTH_UNITS[mBulletCalculateBean!!.units]
        viewBinding.etZhongLiang.setText("${mBulletCalculateBean!!.bulletMass}")
        viewBinding.tvZhongLiangUnit.text = Constants.WEIGHT_UNITS[mBulletCalculateBean!!.units]
        val bean2 = allBulletTypeBean.firstOrNull { it.valueNum.toInt() == curBulletType }
        viewBinding.tvZuLi.text = bean2?.let { mContext.getString(it.strId) } ?: "-"
        viewBinding.etXiShu.setText("${mBulletCalculateBean!!.factor}")
        // Shown as an Int, so 850.7 appears as 850, and a later Confirm writes back 850.0.
        viewBinding.etSuDu.setText("${mBulletCalculateBean!!.muzzleVelocity.toInt()}")
        viewBinding.tvSuDuUnit.text = Constants.SPEED_UNITS[mBulletCalculateBean!!.units]
    }

    // Entry names per library, keyed 0 to 20 in insertion order and filled once per dialog from
    // the sub_qiang arrays.
    var mDanYaoDatas: MutableMap<Int, Array<String>> =
        LinkedHashMap<Int, Array<String>>()

    private fun initDanYaoData() {
        ioScope.launch {
            mDanYaoDatas.put(0, mContext.resources.getStringArray(R.array.sub_qiang0))
            mDanYaoDatas.put(1, mContext.resources.getStringArray(R.array.sub_qiang1))
            mDanYaoDatas.put(2, mContext.resources.getStringArray(R.array.sub_qiang2))
            mDanYaoDatas.put(3, mContext.resources.getStringArray(R.array.sub_qiang3))
            mDanYaoDatas.put(4, mContext.resources.getStringArray(R.array.sub_qiang4))
            mDanYaoDatas.put(5, mContext.resources.getStringArray(R.array.sub_qiang5))
            mDanYaoDatas.put(6, mContext.resources.getStringArray(R.array.sub_qiang6))
            mDanYaoDatas.put(7, mContext.resources.getStringArray(R.array.sub_qiang7))
            mDanYaoDatas.put(8, mContext.resources.getStringArray(R.array.sub_qiang8))
            mDanYaoDatas.put(9, mContext.resources.getStringArray(R.array.sub_qiang9))
            mDanYaoDatas.put(10, mContext.resources.getStringArray(R.array.sub_qiang10))
            mDanYaoDatas.put(11, mContext.resources.getStringArray(R.array.sub_qiang11))
            mDanYaoDatas.put(12, mContext.resources.getStringArray(R.array.sub_qiang12))
            mDanYaoDatas.put(13, mContext.resources.getStringArray(R.array.sub_qiang13))
            mDanYaoDatas.put(14, mContext.resources.getStringArray(R.array.sub_qiang14))
            mDanYaoDatas.put(15, mContext.resources.getStringArray(R.array.sub_qiang15))
            mDanYaoDatas.put(16, mContext.resources.getStringArray(R.array.sub_qiang16))
            mDanYaoDatas.put(17, mContext.resources.getStringArray(R.array.sub_qiang17))
            mDanYaoDatas.put(18, mContext.resources.getStringArray(R.array.sub_qiang18))
            mDanYaoDatas.put(19, mContext.resources.getStringArray(R.array.sub_qiang19))
            mDanYaoDatas.put(20, mContext.resources.getStringArray(R.array.sub_qiang20))

            // Show the current entry once the lists are loaded
            withContext(Dispatchers.Main) {
                // getOrNull leaves the text empty when the entry index is past the end of the
                // list.
                viewBinding.tvDanYao.text =
                    mDanYaoDatas[curBulletDatabase]?.getOrNull(curBulletDatatype)
            }
        }
    }

    // Pending selections. Library and entry are sent to the device as soon as they are picked, and
    // all three reach the bean only on Confirm.
    internal var curBulletDatabase: Int = 0
    internal var curBulletDatatype: Int = 0
    private var curBulletType: Int = 0
    override fun onClick(v: View) {
        if (v == viewBinding.tvDanYaoKu) {
            var picker: PickerKeyValueDialog? = null
            // The chosen position is used directly as the library value and to index allQiangBean,
            // while initData looks it up by valueNum, so positions and valueNum must agree.
            picker = PickerKeyValueDialog(
                mContext,
                allQiangBean,
                curBulletDatabase,
                onItemClick = { curValueIndex ->
                    curBulletDatabase = curValueIndex
                    viewBinding.tvDanYaoKu.text =
                        mContext.getString(allQiangBean[curBulletDatabase].strId)
                    viewBinding.tvDanYao.text = mDanYaoDatas[curBulletDatabase]!![0]
                    curBulletDatatype = 0

                    picker?.dismiss()

                    ApiRequest.sendCmdRequest(
                        ApiCmd.CMD_02_41,
                        ConvertUtils.int2byte(curBulletDatabase) + ConvertUtils.int2byte(
                            curBulletDatatype
                        )
                    )

                    resetEnable(curBulletDatabase == 0)
                },
            )
            picker.show()
            picker.setListHeight(900)
        } else if (v == viewBinding.tvDanYao) {
            // Under library 0 no entry is picked; the fields are typed instead.
            if (curBulletDatabase == 0)
                return

            // Each entry gets its index as key, so a picker position equals the entry index sent
            // to the device.
            var mDatas = ArrayList<BaseKeyValueBean>()
            mDanYaoDatas[curBulletDatabase]!!.forEachIndexed { index, str ->
                mDatas.add(BaseKeyValueBean(0, index.toString(), str))
            }

            var picker: PickerKeyValueDialog? = null
            picker = PickerKeyValueDialog(
                mContext,
                mDatas,
                curBulletDatatype,
                onItemClick = { curValueIndex ->
                    curBulletDatatype = curValueIndex
                    viewBinding.tvDanYao.text = mDatas[curBulletDatatype].str

                    picker?.dismiss()

                    ApiRequest.sendCmdRequest(
                        ApiCmd.CMD_02_41,
                        ConvertUtils.int2byte(curBulletDatabase) + ConvertUtils.int2byte(
                            curBulletDatatype
                        )
                    )
                },
            )
            picker.show()
        } else if (v == viewBinding.tvZuLi) {
            var mDatas = ArrayList<BaseKeyValueBean>()
            // bulletTypeList holds one flag per position of allBulletTypeBean, and only flags
            // equal to 1 are offered. Example: flags 1,0,1 offer entries 0 and 2, and picker
            // position 1 maps to entry 2's valueNum.
            mBulletCalConfig!!.bulletTypeList.forEachIndexed { index, available ->
                if (available.toInt() == 1) {
                    mDatas.add(allBulletTypeBean[index])
                }
            }
            // If the current type is not offered, indexOf passes -1 as the start index.
            val bean = mDatas.firstOrNull { it.valueNum.toInt() == curBulletType }

            var picker: PickerKeyValueDialog? = null
            picker = PickerKeyValueDialog(
                mContext,
                mDatas,
                mDatas.indexOf(bean),
                onItemClick = { curValueIndex ->
                    curBulletType = mDatas[curValueIndex].valueNum.toInt()
                    viewBinding.tvZuLi.text =
                        mContext.getString(mDatas[curValueIndex].strId)

                    picker?.dismiss()
                },
            )
            picker.show()
        } else if (v == viewBinding.tvCancle) {
            dismiss()
        } else if (v == viewBinding.tvConfirm) {
            // Clears the marks left by the previous Confirm.
            resetStatus()

            // Empty or non-numeric text becomes null and fails its check. Speed uses toIntOrNull,
            // so "850.5" fails as well.
            val changDuValue = viewBinding.etChangDu.text.toString().toDoubleOrNull()
            val zhiJingValue = viewBinding.etZhiJing.text.toString().toDoubleOrNull()
            val zhongLiangValue = viewBinding.etZhongLiang.text.toString().toDoubleOrNull()
            val xiShuValue = viewBinding.etXiShu.text.toString().toDoubleOrNull()
            val suDuValue = viewBinding.etSuDu.text.toString().toIntOrNull()

            // Checks run top to bottom and stop at the first failure, which shows a range toast
            // and marks that field. Example: a length of 0.5 is below 1.0 and stops here.
            if (!checkData(viewBinding.etChangDu, changDuValue, 1.0, 999.99))
                return
            if (!checkData(viewBinding.etZhiJing, zhiJingValue, 0.01, 99.99))
                return
            if (!checkData(viewBinding.etZhongLiang, zhongLiangValue, 0.01, 9999.99))
                return
            if (!checkData(viewBinding.etXiShu, xiShuValue, 0.01, 9.99))
                return
            if (!checkData(viewBinding.etSuDu, suDuValue, 0, 9999))
                return

            // Reached only when all five values have passed, so the !! casts hold and the bean is
            // written in one step.
            mBulletCalculateBean!!.let {
                it.bulletDatabase = curBulletDatabase
                it.bulletDatatype = curBulletDatatype
                it.bulletLength = changDuValue!!
                it.bulletDiameter = zhiJingValue!!
                it.bulletMass = zhongLiangValue!!
                it.bulletType = curBulletType
                it.factor = xiShuValue!!
                it.muzzleVelocity = suDuValue!!.toDouble()
            }

            dismiss()
        }
    }

    private fun resetStatus() {
        viewBinding.etChangDu.isSelected = false
        viewBinding.etZhiJing.isSelected = false
        viewBinding.etZhongLiang.isSelected = false
        viewBinding.etXiShu.isSelected = false
        viewBinding.etSuDu.isSelected = false
    }

    // Speed stays editable under every library, since it is not part of the CMD_02_41 reply.
    private fun resetEnable(enable: Boolean) {
        viewBinding.etChangDu.isEnabled = enable
        viewBinding.etZhiJing.isEnabled = enable
        viewBinding.etZhongLiang.isEnabled = enable
        viewBinding.tvZuLi.isEnabled = enable
        viewBinding.etXiShu.isEnabled = enable
    }

    // Picks a branch by the runtime type of max, so min and the value must share that type, and a
    // type other than Double or Int passes unchecked. Bounds are inclusive: 999.99 passes and
    // 999.991 fails.
    private fun <T : Any> checkData(view: View, curValue: T?, min: T, max: T): Boolean {
        if (max is Double) {
            val min = min as Double
            if (curValue == null || !(min <= curValue as Double && curValue <= max as Double)) {
                val msg =
                    mContext.getString(R.string.data_range, min.toString(), max.toString())
                ToastUtils.showShort(mContext, msg)

                view.isSelected = true

                return false
            }
        } else if (max is Int) {
            val min = min as Int
            if (curValue == null || !(min <= curValue as Int && curValue <= max as Int)) {
                val msg =
                    mContext.getString(R.string.data_range, min.toString(), max.toString())
                ToastUtils.showShort(mContext, msg)

                view.isSelected = true

                return false
            }
        }

        return true
    }

    // Runs on the main thread, so the fields can be updated directly. Messages with other codes
    // are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventBusMeaasge) {
        val netData = msg.data as? NetData
        if (msg.code == ApiCmd.CMD_02_41.flag) {
            // Only a ret of 0 is decoded; any other result, or a missing NetData, leaves all
            // fields unchanged.
            val bulletData = if (netData?.ret == 0) {
                PayloadDecoder.resolve(
                    netData!!.data,
                    0,
                    netData.len,
                    BulletData::class.java,
                    true
                )
            } else
                null
            // The type also goes to curBulletType, so Confirm saves it even though its field is
            // only a label.
            if (bulletData != null) {
                // The reply fills length, diameter, mass, the type and the coefficient.
                // Speed keeps whatever the user entered.
                curBulletType = bulletData.bulletType
                viewBinding.etChangDu.setText("${bulletData.bulletLength}")
                viewBinding.etZhiJing.setText("${bulletData.bulletDiameter}")
                viewBinding.etZhongLiang.setText("${bulletData.bulletMass}")
                val bean = allBulletTypeBean.firstOrNull { it.valueNum.toInt() == bulletData.bulletType }
                // An unknown type leaves the label as it was.
                bean?.let { viewBinding.tvZuLi.text=mContext.getString(it.strId) }
                viewBinding.etXiShu.setText("${bulletData.ballisticsCoefficient}")
            }
        }
    }

    // Closes first, then ends the subscription, so no later reply reaches this dialog's views.
    override fun dismiss() {
        super.dismiss()

        EventBus.getDefault().unregister(this)
    }
}
