/*
 * Shows a dialog pinned to the bottom of the screen that lists the entries of mVideoModeDatas in a
 * three-column grid, with initPos marked as selected. Tapping an entry sends CMD_11_15 with that
 * entry's valueNum converted by ConvertUtils.int2byte. The owner is told through onDismiss when
 * the dialog closes, and can call notifyItemAnimation while the dialog is showing.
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
import com.belnovik.hxcamera.model.bean.mVideoModeDatas
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.ui.adapter.VideoModeMenuAdapter
import com.belnovik.hxcamera.utils.DialogUtils
import com.belnovik.hxcamera.utils.getMainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoModeDialog(val mContext: Context, val initPos: Int, val onDismiss: () -> Unit): Dialog(mContext, R.style.SetDialog) {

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
        // OnDismissListener runs on every kind of dismissal, including back key, outside tap and
        // dismiss(), so the owner's callback always runs when the dialog closes.
        setOnDismissListener { onDialogDismiss(it) }
    }

    private fun initData() {
        menuAdapter = VideoModeMenuAdapter(context, mVideoModeDatas).apply {
            setSelectPos(initPos)
        }
        viewBinding.rvMode.layoutManager = GridLayoutManager(context, 3)
        viewBinding.rvMode.adapter = menuAdapter
        // Only the tapped entry's valueNum goes into the command, and the listener returns true to
        // the adapter.
        menuAdapter.setOnItemClickListener { _, position, dataBean ->
            ApiRequest.sendCmdRequest(ApiCmd.CMD_11_15, ConvertUtils.int2byte(dataBean.valueNum))
            true
        }
        // The launch and the short delay move the notifyItemAnimation2 call until after onCreate
        // has returned, instead of running it during setup.
        getMainScope().launch {
            delay(10)
            menuAdapter.notifyItemAnimation2()
        }
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        onDismiss()
    }

    /**
     * menuAdapter is lateinit, so calling this before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    fun notifyItemAnimation() {
        menuAdapter.notifyItemAnimation()
    }


}
