/*
 * Shows a list of file entries as full-screen swipeable pages, with the current entry's name as
 * the title and buttons to close, open details, save to the media store and delete. The object
 * registers with EventBus when it is built and unregisters in dismiss. Between those two points,
 * type 6 pages whose local file is missing or the wrong length get a download request and a
 * loading dialog. A matching success event hides the loading dialog and rebinds the page.
 * selectPos follows the visible page, and every action reads datas[selectPos]. Delete removes the
 * entry from the same list given to ImgVpAdapter, then tells the adapter.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogScaleviewBinding
import com.belnovik.hxcamera.model.bean.DEL_DATA
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.Image
import com.belnovik.hxcamera.model.bean.ON_DOWN_VIDEO
import com.belnovik.hxcamera.model.bean.ON_DOWN_VIDEO_SUCCESS
import com.belnovik.hxcamera.model.bean.ON_FTP_NET_ERROR
import com.belnovik.hxcamera.ui.activity.FileDetailActivity
import com.belnovik.hxcamera.ui.adapter.ImgVpAdapter
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.getMainScope
import com.belnovik.hxcamera.utils.permission.PermissionApply
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * pos is the page to open on. Only when dataFrom is 4 does saving call save2Local first and
 * deleting pass the entry's fileName to onDeleteItem.
 */
class RxDialogScaleViewVp(
    var mContext: Context,
    var pos: Int,
    val datas :MutableList<FileContentBean>,
    val dataFrom: Int = 2,
    val onDeleteItem: ((String)->Unit)? = null
) : RxDialog(mContext),
    View.OnClickListener {

    companion object {
        const val PATH = "path"
    }

    /**
     * The loading dialog is built on first use. Back can close it, but a touch outside cannot.
     */
    private val rxDialogLoading : RxDialogLoading by lazy {
        RxDialogLoading(mContext).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
        }
    }

    private val uiScope by lazy { MainScope() }
    /**
     * Casts mContext to Activity on first use, so the pre-Q save path needs an Activity context,
     * as does the detail button.
     */
    private val apply : PermissionApply by lazy { PermissionApply(mContext as Activity) }

    var maxScale = 100
    val MSG_UPDATE_PLAY_TIME = 0
    var resId = 0
        private set
    var fileBitmap: Bitmap? = null
        private set
    var fileUri: Uri? = null
        private set
    var filePath: String? = null
        private set
    var fileAssetName: String? = null
        private set
    private var currentPlayTime = 0
    private var fileName: String? = null

    internal lateinit var dialogViewBinding: DialogScaleviewBinding
    var mImgVpAdapter: ImgVpAdapter? =null
    private lateinit var image: Image
    /**
     * Set by the page callback and read by save, delete, detail and the download-success handler.
     */
    internal var selectPos = 0
    /**
     * Holds the index just deleted so that the delayed check after a delete can tell whether
     * selectPos has moved since.
     */
    internal var lastDeletePos = 0

    init {
        initView()
    }

    private fun initView() {
        // Registered here rather than on show. Only dismiss unregisters, so a dialog built but
        // never dismissed stays subscribed.
        EventBus.getDefault().register(this@RxDialogScaleViewVp)
        image = Image()

        mImgVpAdapter =  ImgVpAdapter(mContext, datas)
        dialogViewBinding = DialogScaleviewBinding.inflate(LayoutInflater.from(mContext), null, false)
        dialogViewBinding.imgVp.adapter = mImgVpAdapter
        dialogViewBinding.ivClose.setOnClickListener(this@RxDialogScaleViewVp)
        dialogViewBinding.tvDetail.setOnClickListener(this@RxDialogScaleViewVp)
        dialogViewBinding.ivSave.setOnClickListener(this@RxDialogScaleViewVp)
        dialogViewBinding.ivDel.setOnClickListener(this@RxDialogScaleViewVp)
        setFullScreen()
        setContentView(dialogViewBinding.root)

        dialogViewBinding.imgVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each newly selected page updates selectPos, the title and the detail button
                // before its file is checked.
                selectPos = position
                initBottomMenu(position)
                datas[position]?.let {
                    // type 6: the local copy may be incomplete, so drop it and ask for it again
                    if(it.fileType == 6){
                        val strUrl = it.imgUrl!!
                        val file = File(strUrl)
                        // Example: fileSize 1000 with a 600-byte file on disk, so the file is
                        // deleted and the check below sees it missing. A 1000-byte file is kept
                        // and nothing is requested.
                        if(file.exists() && file.length() != it.fileSize){
                            file.delete()
                        }
                        if(!file.exists()){
                            // Any loading dialog already showing is closed and shown again 100 ms
                            // later on the main scope.
                            getMainScope().launch {
                                rxDialogLoading.dismiss()
                                delay(100)
                                rxDialogLoading.show()
                            }
                            // The request carries the name, path and size. A later
                            // ON_DOWN_VIDEO_SUCCESS with this same path closes the loading dialog.
                            EventBus.getDefault().post(FileContentMessage().apply {
                                messageType = ON_DOWN_VIDEO
                                name = it.fileName!!
                                path = it.imgUrl!!
                                size = it.fileSize
                            })
                        }
                    }
                }
            }
        })

        dialogViewBinding.imgVp.setCurrentItem(pos, false)
    }


    /**
     * Types 1, 3 and 6 hide the detail button, and every other type shows it.
     */
    private fun initBottomMenu(position: Int) {

        dialogViewBinding.tvTitle.text = datas[position].fileName
        if(datas[position].fileType == 3 || datas[position].fileType == 1 || datas[position].fileType == 6){
            dialogViewBinding.tvDetail.visibility = View.GONE
        } else {
            dialogViewBinding.tvDetail.visibility = View.VISIBLE
        }
    }
    override fun onClick(v: View) {
        if (v === dialogViewBinding.ivClose) {
                cancel()
        } else if(v=== dialogViewBinding.tvDetail){
                ActivitySwitchUtils.toActivityWithBundle(
                    mContext as Activity,
                    FileDetailActivity::class.java,
                    Bundle().apply {
                        putParcelable("current_file_detail", datas[selectPos])
                    }
                )
                (mContext as Activity).overridePendingTransition(R.anim.zoom_enter,0)
        }else if(v===dialogViewBinding.ivSave){
            // Local function so it can run either right away or from the permission callback.
            fun save() {
                uiScope.launch {
                    try {
                        // File work runs on the IO dispatcher. The toast below runs back on the
                        // main scope only after both calls return.
                        withContext(Dispatchers.IO){
                            if(dataFrom == 4){
                                FileUtil.save2Local(mutableListOf(datas[selectPos].imgUrl!!))
                            }
                            FileUtil.saveFile2Media(
                                datas[selectPos].imgUrl!!,
                                2
                            )
                        }
                    } catch (e: IOException) {
                        // A cache copy gone or a full disk: nothing is saved and no toast says so.
                        return@launch
                    }
                    ToastUtils.showShort(mContext.getString(R.string.file_content_save_suss))
                }
            }
            // Below Android Q the SD-card permission is requested first, and saving only happens
            // in its callback.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                apply.requestSDCardPermission {
                    save()
                }
            } else {
                save()
            }
        }else if(v===dialogViewBinding.ivDel){
            showTipsDialog()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clears Glide's in-memory cache once the pages are gone.
        Glide.get(mContext).clearMemory()
        EventBus.getDefault().unregister(this@RxDialogScaleViewVp)
    }

    /**
     * These overloads only store a source in the fields with private setters. Only the
     * Uri-plus-name form also sets the title, and it needs the binding already inflated, which
     * init guarantees.
     */
    fun setImage(resId: Int) {
        this.resId = resId
    }

    fun setImage(bitmap: Bitmap?) {
        fileBitmap = bitmap
    }

    fun setImage(uri: Uri?) {
        fileUri = uri
    }

    // isAssets は assets下のリソース
    fun setImage(filePath: String?, isAssets: Boolean) {
        if (isAssets) {
            fileAssetName = filePath
        } else {
            this.filePath = filePath
        }
    }

    fun setImage(uri: Uri?, imageName: String?) {
        fileUri = uri
        fileName = imageName
        dialogViewBinding.tvTitle.text = fileName
    }

    private fun showTipsDialog(){
        val dlg = AlertDialog.Builder(mContext)
            .setCancelable(true)
            .setTitle(mContext.getText(R.string.delete_tip))
            .setMessage(mContext.getText(R.string.delete_ok))
            .setNegativeButton(mContext.getText(R.string.cancel)) { _, _ ->
            }
            .setPositiveButton(mContext.getText(R.string.confirm)) { _, _ ->
                if(dataFrom == 4){
                    // Runs before the file and the list entry are removed, so datas[selectPos] is
                    // still the entry being deleted.
                    onDeleteItem?.invoke(datas[selectPos].fileName!!)
                }
                FileUtil.deleteFiles(datas[selectPos].imgUrl)
                val message = FileContentMessage().apply {
                    messageType = DEL_DATA
                }
                // Order matters: after removeAt, selectPos points at the next entry, or past the
                // end when the last one was removed. The file and the callback above must use the
                // index first.
                datas.removeAt(selectPos)
                EventBus.getDefault().post(message)

                if (datas.isEmpty()) {
                    // With no entries left the dialog closes, which also unregisters it from
                    // EventBus, and no delete toast is shown.
                    dismiss()
                    return@setPositiveButton
                }

                // Example: with 3 entries and index 1 deleted, 2 remain. The pager then shows the
                // former index 2 at index 1, so selectPos and lastDeletePos both stay 1.
                lastDeletePos = selectPos
                mImgVpAdapter?.notifyItemRemoved(lastDeletePos)
                uiScope.launch {
                    delay(800)
                    // After 800 ms the title is read from the pager's currentItem, not from
                    // selectPos, so it matches whatever page the pager settled on.
                    dialogViewBinding.tvTitle.text = datas[dialogViewBinding.imgVp.currentItem].fileName

                    //这里注意：刷新UI参数为原来的位置，这里使用重新获取的位置
                    if (dataFrom == 4
                        && lastDeletePos == selectPos
                        && datas[dialogViewBinding.imgVp.currentItem]!!.fileType == 6
                    ) {
                        // Same size check and download request as the page callback. It runs only
                        // when no page-selected call has moved selectPos during the delay, since
                        // the callback would otherwise have done this itself.
                        datas[dialogViewBinding.imgVp.currentItem].let {
                            val strUrl = it!!.imgUrl!!
                            val file = File(strUrl)
                            if(file.exists() && file.length() != it.fileSize){
                                file.delete()
                            }
                            if(!file.exists()){
                                rxDialogLoading.dismiss()
                                delay(100)
                                rxDialogLoading.show()
                                EventBus.getDefault().post(FileContentMessage().apply {
                                    messageType = ON_DOWN_VIDEO
                                    name = it.fileName!!
                                    path = it.imgUrl!!
                                    size = it.fileSize
                                })
                            }
                        }
                    }
                }
                ToastUtils.showShort(mContext.getString(R.string.file_content_del_suss))
            }
            .show()

        // getButton only returns the buttons after show(), so the colours are set after the dialog
        // is shown.
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.color_3270f6))
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.color_3270f6))

    }

    /**
     * Updates the title, the image fields and the adapter item at pos. pos is not checked against
     * selectPos, so the title can show an entry other than the visible one.
     */
    fun notifyDataItemChanged(pos: Int) {
        dialogViewBinding.tvTitle.text = datas[pos].fileName
        image.imageName = datas[pos].fileName
        image.path = datas[pos].imgUrl
        mImgVpAdapter?.notifyItemChanged(pos)
    }

    /**
     * Delivered on the main thread. A success event closes the loading dialog and rebinds the page
     * only when its path equals the current page's imgUrl. A network error closes the loading
     * dialog if it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: FileContentMessage){
        when(message.messageType){
            ON_DOWN_VIDEO_SUCCESS ->{
                if(message.path == datas[selectPos].imgUrl){
                    rxDialogLoading.dismiss()
                    mImgVpAdapter?.notifyItemChanged(selectPos)
                }
            }
            ON_FTP_NET_ERROR ->{
                if(rxDialogLoading.isShowing)
                    rxDialogLoading.dismiss()
            }
        }
    }
}
