/*
 * Shows the colour modes from mColorModeDatas as a bottom menu in a six-column grid, with the mode
 * equal to initValue passed to the adapter as selected. Each tap sends CMD_11_12 with the tapped
 * mode's value as bytes. Closing the dialog calls onDismiss. The two public notify methods forward
 * to the adapter and work only after onCreate has built it.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.belnovik.clientlib.utils.ConvertUtils
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.MenuDialogBinding
import com.belnovik.hxcamera.model.bean.mColorModeDatas
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.ui.adapter.VideoModeMenuAdapter
import com.belnovik.hxcamera.utils.DialogUtils
import com.belnovik.hxcamera.utils.getMainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ColorModeDialog(
    val mContext: Context,
    val initValue: Int,
    val onDismiss: () -> Unit
) : Dialog(mContext, R.style.SetDialog) {

    private lateinit var viewBinding: MenuDialogBinding
    private lateinit var menuAdapter: VideoModeMenuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {
        viewBinding = MenuDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        DialogUtils.setDialogToBottom(this, mContext)
        // Every way of closing, including a dismiss from code, reaches onDismiss.
        setOnDismissListener(::onDialogDismiss)
    }


    private fun initData() {
        menuAdapter = VideoModeMenuAdapter(context, mColorModeDatas)
        // Stays 0 when no mode matches. If a value appears twice, the later index wins.
        var selectPos = 0
        mColorModeDatas.forEachIndexed { index, dataBean ->
            if (initValue == dataBean.valueNum) {
                selectPos = index
            }
        }
        menuAdapter.setSelectPos(selectPos)
        viewBinding.rvMode.layoutManager = GridLayoutManager(context, 6)
        viewBinding.rvMode.adapter = menuAdapter
        // Tapping sends the command at once; the dialog stays open so further modes can be tried.
        menuAdapter.setOnItemClickListener { _, _, dataBean ->
            ApiRequest.sendCmdRequest(ApiCmd.CMD_11_12, ConvertUtils.int2byte(dataBean.valueNum))
            true
        }
        getMainScope().launch {
            delay(10)
            menuAdapter.notifyItemAnimation2()
        }
    }


    private fun onDialogDismiss(dialog: DialogInterface) {
        onDismiss.invoke()
    }


    /**
     * menuAdapter is lateinit, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun notifyItemAnimation() {
        menuAdapter.notifyItemAnimation()
    }

    fun notifyItemAnimation2() {
        menuAdapter.notifyItemAnimation2()
    }

}
