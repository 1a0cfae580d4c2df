/*
 * Shows a modal form for one cursor group (user, table, distance, shape and colour) and, when
 * uiMode is 1, a row that opens the zero-weather dialog. The dialog registers on EventBus while
 * its views are set up and unregisters in dismiss. Picking a user or table sends CMD_02_3E at
 * once, and the reply replaces mCursorGroupBean and redraws the views through initData. Shape and
 * colour changes stay in the bean until Confirm, which checks the distance, sends CMD_02_3B and
 * then CMD_02_3F, and closes. The bean is edited in place, so a caller that holds the same
 * instance sees these edits even after Cancel.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import com.belnovik.clientlib.classtobytearray.PayloadDecoder
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.clientlib.utils.ConvertUtils
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogCursorBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.CursorGroupBean
import com.belnovik.hxcamera.model.bean.CursorGroupBeanSet
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.allColorBean
import com.belnovik.hxcamera.model.bean.allCursorShape
import com.belnovik.hxcamera.model.bean.allCursorTable
import com.belnovik.hxcamera.model.bean.allCursorUser
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.ui.adapter.PickerKeyValueAdapter
import com.belnovik.hxcamera.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mCursorGroupBean is a var because each successful CMD_02_3E reply swaps in a newly decoded bean;
 * only uiMode 1 shows the zero-weather row.
 */
class CursorDialog(
    private val mContext: Context,
    var mCursorGroupBean: CursorGroupBean?,
    val mBulletCalculateBean: BulletCalculateBean,
    val uiMode: Int = 0,
) : Dialog(mContext, R.style.SetDialog), View.OnClickListener {

    private lateinit var viewBinding: DialogCursorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogCursorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // initView must run before initData because it wires the listeners, and the setText calls
        // in initData already pass through the distance TextWatcher.
        initView()
        initData()
    }

    private fun initView() {
        EventBus.getDefault().register(this)
        // Back presses and outside touches are ignored, so the dialog closes only through Cancel
        // or Confirm, and both of these call the overriding dismiss that unregisters from
        // EventBus.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        viewBinding.llZeroWeather.visibility = if (uiMode == 1) View.VISIBLE else View.GONE
        viewBinding.apply {
            tvUser.setOnClickListener(this@CursorDialog)
            tvTable.setOnClickListener(this@CursorDialog)
            tvShape.setOnClickListener(this@CursorDialog)
            tvColor.setOnClickListener(this@CursorDialog)

            tvTianQi.setOnClickListener(this@CursorDialog)

            tvCancle.setOnClickListener(this@CursorDialog)
            tvConfirm.setOnClickListener(this@CursorDialog)

            etDis.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                etDis.isCursorVisible = hasFocus
            }
            etDis.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only the exact text "998" is caught here, which clears the field and shows a
                    // toast; "0998" or "1000" pass the watcher and are checked only by checkData
                    // on Confirm.
                    val strTextLimit = "998"
                    if (strTextLimit == s.toString()) {
                        etDis.setText("")
                        etDis.isCursorVisible = false
                        ToastUtils.showShort(etDis.context, etDis.context.getString(R.string.cursor_distance_4))
                    }
                }
            })
        }
    }

    /**
     * Maps each stored number to a label by finding the entry whose valueNum equals it; a value
     * with no match gives an empty label.
     */
    private fun initData() {
        var bean = allCursorUser.find {
            // Throws if the dialog was opened without a group bean; a failed CMD_02_3E reply keeps the last one.
            it.valueNum.toInt() == mCursorGroupBean!!.cursorUser
        }
        viewBinding.tvUser.text = bean?.let { mContext.getString(it.strId) } ?: ""

        bean = allCursorTable.find {
            it.valueNum.toInt() == mCursorGroupBean!!.cursorTable
        }
        viewBinding.tvTable.text = bean?.let { mContext.getString(it.strId) } ?: ""

        // A stored distance of 998 is shown here and then cleared at once by the watcher.
        viewBinding.etDis.setText(mCursorGroupBean!!.cursorDistance.toString())

        bean = allCursorShape.find {
            it.valueNum.toInt() == mCursorGroupBean!!.cursorShape
        }
        viewBinding.tvShape.text = bean?.let { mContext.getString(it.strId) } ?: ""

        // Colour is stored as a direct index into allColorBean, not as a valueNum; an index past
        // the end leaves the previous label in place.
        mCursorGroupBean!!.apply {
            if(cursorColor < allColorBean.size) {
                viewBinding.tvColor.text = mContext.getString(allColorBean[cursorColor].strId)
            }
        }
    }

    override fun onClick(v: View) {
        viewBinding.apply {
            when(v) {
                tvUser -> {
                    // The picker gets its own copy of the list; indexOf returns -1 when the
                    // current value matches no entry, and that -1 is passed on as the starting
                    // position.
                    val list = ArrayList<BaseKeyValueBean>(allCursorUser)
                    val defaultBean : BaseKeyValueBean? = allCursorUser.find {
                        it.valueNum.toInt() == mCursorGroupBean!!.cursorUser
                    }
                    val oldIndex = list.indexOf(defaultBean)
                    // Declared before construction so the click lambda can dismiss the dialog it
                    // belongs to.
                    var userDialog : PickerKeyValueDialog? = null
                    userDialog = PickerKeyValueDialog(
                        mContext,
                        list,
                        oldIndex,
                        PickerKeyValueAdapter.OnItemClickListener {
                            mCursorGroupBean!!.cursorUser = list[it].valueNum.toInt()

                            tvUser.text = mContext.getString(list[it].strId)
                            userDialog?.dismiss()
                            // The payload is the picked list position followed by the current
                            // cursorTable value; for example, position 2 with cursorTable 1 sends
                            // int2byte(2) then int2byte(1).
                            var payLoad: ByteArray = ConvertUtils.int2byte(it)
                            payLoad = payLoad.plus(ConvertUtils.int2byte(mCursorGroupBean!!.cursorTable))
                            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3E, payLoad)
                        }
                    )
                    userDialog.show()
                }

                tvTable -> {
                    val list = ArrayList<BaseKeyValueBean>(allCursorTable)
                    val defaultBean : BaseKeyValueBean? = allCursorTable.find {
                        it.valueNum.toInt() == mCursorGroupBean!!.cursorTable
                    }
                    val oldIndex = list.indexOf(defaultBean)
                    var tableDialog : PickerKeyValueDialog? = null
                    tableDialog = PickerKeyValueDialog(
                        mContext,
                        list,
                        oldIndex,
                        PickerKeyValueAdapter.OnItemClickListener {
                            mCursorGroupBean!!.cursorTable = list[it].valueNum.toInt()

                            tvTable.text = mContext.getString(list[it].strId)
                            tableDialog?.dismiss()

                            // This payload is the mirror of the user case: the current cursorUser
                            // value first, then the picked table position.
                            var payLoad: ByteArray = ConvertUtils.int2byte(mCursorGroupBean!!.cursorUser)
                            payLoad = payLoad.plus(ConvertUtils.int2byte(it))
                            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3E, payLoad)
                        }
                    )
                    tableDialog.show()
                }

                // The zero-weather dialog gets the same bean, and Confirm later copies its zero
                // values into mBulletCalculateBean.
                tvTianQi -> {
                    ZeroTianQiDialog(
                        mContext, mCursorGroupBean, mBulletCalculateBean
                    ).show()
                }

                tvShape -> {
                    val list = ArrayList<BaseKeyValueBean>(allCursorShape)
                    val defaultBean : BaseKeyValueBean? = allCursorShape.find {
                        it.valueNum.toInt() == mCursorGroupBean!!.cursorShape
                    }
                    val oldIndex = list.indexOf(defaultBean)
                    var shapeDialog : PickerKeyValueDialog? = null
                    shapeDialog = PickerKeyValueDialog(
                        mContext,
                        list,
                        oldIndex,
                        PickerKeyValueAdapter.OnItemClickListener {
                            // Shape is only stored on the bean here; it reaches the device in the
                            // CMD_02_3F payload on Confirm.
                            mCursorGroupBean!!.cursorShape = list[it].valueNum.toInt()
                            tvShape.text = mContext.getString(list[it].strId)
                            shapeDialog?.dismiss()
                        }
                    )
                    shapeDialog.show()
                }

                tvColor -> {
                    var colorDialog : PickerKeyValueDialog? = null
                    colorDialog = PickerKeyValueDialog(
                        mContext,
                        allColorBean,
                        mCursorGroupBean!!.cursorColor,
                        PickerKeyValueAdapter.OnItemClickListener {
                            mCursorGroupBean!!.cursorColor = it
                            tvColor.text = mContext.getString(allColorBean[it].strId)
                            colorDialog?.dismiss()
                        }
                    )
                    colorDialog.show()
                }

                tvCancle -> {
                    dismiss()
                }

                tvConfirm -> {
                    resetStatus()
                    // Empty or non-numeric text gives null, and checkData rejects null.
                    val distance = etDis.text.toString().toIntOrNull()
                    // For example, "1000" fails the 0..999 range, so a toast is shown, the field
                    // is highlighted and the dialog stays open.
                    if(!checkData(etDis, distance, 0, 999)) {
                        return
                    }
                    // This is non-null because checkData returns false for a null value.
                    mCursorGroupBean!!.cursorDistance = distance!!

                    // The zero-weather values are copied first so that the CMD_02_3B payload
                    // carries the ones edited in ZeroTianQiDialog.
                    mBulletCalculateBean.apply {
                        temperatureZero = mCursorGroupBean!!.temperatureZero
                        humidityZero = mCursorGroupBean!!.humidityZero
                        pressureZero = mCursorGroupBean!!.pressureZero
                        isAltitudeZero = mCursorGroupBean!!.isAltitudeZero
                        altitudeZero = mCursorGroupBean!!.altitudeZero
                    }
                    var payLoad = PayloadEncoder.getPayload(mBulletCalculateBean, true)
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3B, payLoad)

                    mCursorGroupBean!!.apply {
                        val cursorGroupBeanSet = CursorGroupBeanSet(
                            cursorUser,
                            cursorTable,
                            cursorDistance,
                            cursorShape,
                            cursorColor,
                            cursorZeroX,
                            cursorZeroY,
                            zoom,
                            frozen)
                        payLoad = PayloadEncoder.getPayload(cursorGroupBeanSet, true)
                    }
                    // CMD_02_3F is sent after CMD_02_3B, in this order, and the payload variable
                    // is reused for the cursor group set.
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3F, payLoad)

                    dismiss()
                }
            }
        }
    }


    // 重置高亮及其它一些状态
    private fun resetStatus() {
        // This clears the highlight left by an earlier failed checkData.
        viewBinding.etDis.isSelected = false
    }

    /**
     * Picks the comparison from the runtime type of max and casts curValue and min to the same
     * type; for example, Int 1000 against 0..999 returns false and highlights the view.
     */
    private fun <T> checkData(
        view: View,
        curValue: T?,
        min: T,
        max: T
    ): Boolean {
        // Any type other than Float or Int falls through and is accepted.
        when (max) {
            is Float -> {
                if (curValue == null || curValue as Float !in min as Float .. max) {
                    ToastUtils.showShort(mContext,
                        mContext.getString(R.string.data_range, min.toString(), max.toString()))
                    view.isSelected = true
                    return false
                }
            }
            is Int -> {
                if (curValue == null || curValue as Int !in min as Int .. max) {
                    ToastUtils.showShort(mContext,
                        mContext.getString(R.string.data_range, min.toString(), max.toString()))
                    view.isSelected = true
                    return false
                }
            }
        }
        return true
    }

    /**
     * Runs on the main thread so the reply can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventBusMeaasge) {
        // A payload that is not NetData becomes null and is handled like a failed reply.
        val netData : NetData? = msg.data as? NetData

        when(msg.code) {

            ApiCmd.CMD_02_3E.flag -> {
                // A missing reply or a non-zero ret keeps the last mCursorGroupBean, so the views
                // show its values again.
                mCursorGroupBean = if(netData == null || netData.ret != 0) {
                    mCursorGroupBean
                } else {
                    // Decodes len bytes of the reply, starting at offset 0, into a new
                    // CursorGroupBean that replaces the shared one.
                    PayloadDecoder.resolve(netData.data, 0, netData.len, CursorGroupBean::class.java, true)
                }

                // When the result is null, the refresh is skipped and the views keep their current
                // text.
                mCursorGroupBean?.apply {
                    initData()
                }
            }
        }
    }


    /**
     * Unregistering here covers both Cancel and Confirm, so no further CMD_02_3E replies reach a
     * closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

}
