/*
 * Bottom-anchored settings sheet that shows a device's function switches and sends a set command
 * whenever the user changes one. Initial states come from initDatas, keyed by command flags.
 * Replies arrive as EventBus messages on the main thread. The CMD_02_40 reply decides whether the
 * ballistic rows show and, when enabled, triggers the CMD_02_3A and CMD_02_3E requests. Their
 * decoded replies are what the row click handlers hand to the next dialog. The sheet registers
 * with EventBus in onCreate and unregisters in dismiss, so replies are handled only while it is
 * open.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import com.belnovik.clientlib.classtobytearray.PayloadDecoder
import com.belnovik.clientlib.utils.ConvertUtils
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogFuncsettingBinding
import com.belnovik.hxcamera.model.bean.BulletCalConfig
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.CursorGroupBean
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.getAllToneColorBean
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.utils.getMainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FuncSettingDialog(private val mContext: Context, val initDatas: Map<String, Boolean>)
    : Dialog(mContext,R.style.SetDialog)
                                    ,CompoundButton.OnCheckedChangeListener {

    private lateinit var viewBinding : DialogFuncsettingBinding

    /**
     * True selects index 1 of mColorDatas and false selects index 0; it is seeded from the
     * CMD_02_3C flag and flipped when a different colour is picked.
     */
    private var isHotTone = false
    /**
     * Decoded CMD_02_40 reply, null until it arrives; its uiMode chooses the ballistic dialog to
     * open.
     */
    var mBulletCalConfig: BulletCalConfig? = null
    /**
     * Set only from a CMD_02_3A reply whose ret is 0; a failing reply keeps any earlier value.
     */
    var mBulletCalculateBean: BulletCalculateBean? =null
    /**
     * Decoded CMD_02_3E reply; unlike mBulletCalculateBean, a failing reply resets it to null.
     */
    private var mCursorGroupBean: CursorGroupBean? = null

    lateinit var mColorDatas : Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DialogFuncsettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Registering before initData sends CMD_02_40 means the subscriber is already in place
        // when that reply is posted.
        EventBus.getDefault().register(this)


        initView()
        initData()
    }


    private fun initView() {
        window?.apply {
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            this.attributes = attributes
        }

        mColorDatas = mContext.resources.getStringArray(R.array.tone_color)

        // A flag missing from initDatas reads as null, so comparing with true leaves that switch
        // off.
        viewBinding.swPiP.isChecked = initDatas[ApiCmd.CMD_02_34.flag] == true
        viewBinding.swHot.isChecked = initDatas[ApiCmd.CMD_02_36.flag] == true
        viewBinding.swImage.isChecked = initDatas[ApiCmd.CMD_02_38.flag] == true
        isHotTone = initDatas[ApiCmd.CMD_02_3C.flag] == true

        if(isHotTone){
            viewBinding.tvToneColor.text = mColorDatas[1]
        }else{
            viewBinding.tvToneColor.text = mColorDatas[0]
        }

        // Listeners are attached only after the initial isChecked values are set, so seeding the
        // switches sends no commands.
        viewBinding.swPiP.setOnCheckedChangeListener(this)
        viewBinding.swHot.setOnCheckedChangeListener(this)
        viewBinding.swImage.setOnCheckedChangeListener(this)
        viewBinding.llLineCalcute.setOnClickListener {
            // Nothing opens before the CMD_02_40 reply is decoded, and a uiMode other than 0 or 1
            // leaves the click without effect.
            mBulletCalConfig?.also {
                if(it.uiMode == 0){
                    BallisticCalculateDialog(mContext, mBulletCalculateBean, it).show()
                    dismiss()
                }else if(it.uiMode == 1){//apk新界面
                    NewBallisticCalculateDialog(mContext, mBulletCalculateBean, it).show()
                    dismiss()
                }
            }

        }
        viewBinding.llLineCursor.setOnClickListener {
            // Does nothing until both the cursor group and the ballistic data replies are in.
            mCursorGroupBean?.takeIf { mBulletCalculateBean != null }?.apply {
                // In this dialog, CMD_02_3E is requested only after the CMD_02_40 reply has set
                // mBulletCalConfig, which is what the !! relies on.
                CursorDialog(mContext,this,mBulletCalculateBean!!,mBulletCalConfig!!.uiMode).show()
                dismiss()
            }
        }
        viewBinding.llLineColor.setOnClickListener {

            // ref is declared before the picker is built so the selection callback can dismiss its
            // own picker.
            var ref : PickerKeyValueDialog? = null
            ref = PickerKeyValueDialog(mContext,
                getAllToneColorBean(),
                if(isHotTone)1 else 0){
                viewBinding.tvToneColor.text = mColorDatas[it]

                // Picking the colour already in effect only updates the label. Otherwise isHotTone
                // flips and CMD_02_3D is sent; for example, with isHotTone false, picking 1 sets
                // it true and sends int2byte(1).
                if(it == 1 && isHotTone){}
                else if (it == 0 && !isHotTone){}
                else {

                    isHotTone = !isHotTone
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3D, ConvertUtils.int2byte(if(isHotTone)1 else 0))
                }
                ref?.dismiss()
            }
            ref?.show()

        }

    }

    private fun initData() {

        // Only the ballistic configuration is requested here; its reply drives the rest of the
        // loading in onEventMessage.
        ApiRequest.sendCmdRequest(ApiCmd.CMD_02_40)
    }


    /**
     * Each switch maps to its own set command carrying 1 for on and 0 for off; for example,
     * turning swHot on sends CMD_02_37 with int2byte(1).
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        if(buttonView == viewBinding.swPiP){
            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_35, ConvertUtils.int2byte(if(isChecked)1 else 0))
        }else if(buttonView == viewBinding.swHot){
            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_37, ConvertUtils.int2byte(if(isChecked)1 else 0))
        }else if(buttonView == viewBinding.swImage){
            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_39, ConvertUtils.int2byte(if(isChecked)1 else 0))
        }

    }

    /**
     * Opening another dialog from a row also goes through here, so reply handling stops as soon as
     * the sheet closes.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(msg: EventBusMeaasge) {

        // A payload that is not NetData becomes null, and each branch then skips decoding.
        val data = msg.data as? NetData
        when (msg.code) {
            ApiCmd.CMD_02_3A.flag -> {
                data?.also{
                    if(it.ret == 0){
                        // Decodes it.len bytes of the payload, starting at offset 0.
                        mBulletCalculateBean = PayloadDecoder.resolve(it.data,
                            0,
                            it.len,
                            BulletCalculateBean::class.java,
                            true)
                    }
                }

            }
            ApiCmd.CMD_02_3E.flag -> {

                mCursorGroupBean = data?.let{
                    if(it.ret == 0){
                        PayloadDecoder.resolve(it.data,
                            0,
                            it.len,
                            CursorGroupBean::class.java,
                            true)
                    }else null
                }

            }

            ApiCmd.CMD_02_40.flag -> {
                if(data != null && data.ret == 0){
                    mBulletCalConfig = PayloadDecoder.resolve(data.data,
                        0,
                        data.len,
                        BulletCalConfig::class.java,
                        true)

                    // Only a byte value of 1 counts as enabled; both ballistic rows are shown or
                    // hidden together.
                    val enable = mBulletCalConfig!!.enable == 1.toByte()
                    viewBinding.llLineCalcute.visibility = if(enable)View.VISIBLE else View.GONE
                    viewBinding.llLineCursor.visibility = if(enable)View.VISIBLE else View.GONE

                    if(enable){
                        // delay suspends rather than blocks, spacing the CMD_02_3A and CMD_02_3E
                        // requests 100 ms apart.
                        getMainScope().launch {
                            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3A)//获取弹道测算
                            delay(100)
                            // The payload is two int2byte(100) results concatenated.
                            ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3E,
                                ConvertUtils.int2byte(100) + ConvertUtils.int2byte(100))//准星组获取
                        }
                    }
                }

            }
        }
    }


}
