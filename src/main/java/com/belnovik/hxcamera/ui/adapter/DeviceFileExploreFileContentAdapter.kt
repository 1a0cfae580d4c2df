/*
 * Shows a device's file listing in a RecyclerView and runs a background queue that fetches the
 * files picture rows ask for over FTP. Binding a picture row stores its local path with the remote
 * name, target ImageView and expected size in imgRequestMap, and appends the path to
 * imgRequestList. downLoadFtpFiles runs as a long-lived coroutine: it sends pending remote deletes
 * first, then takes the head of the list, downloads it if needed, reloads the view, and dequeues
 * it. In edit mode, checked rows collect in operateDataList, and each change posts an UPDATE_TITLE
 * count over EventBus. The three mutexes guard the map and both lists, which main-thread callers
 * and the IO loop share.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ItemFileContentBinding
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.ON_DOWN_VIDEO_SUCCESS
import com.belnovik.hxcamera.model.bean.REMOTE_DEL_DATA_SUCCESS
import com.belnovik.hxcamera.model.bean.UPDATE_CURRENT_FILE_LIST
import com.belnovik.hxcamera.model.bean.UPDATE_TITLE
import com.belnovik.hxcamera.ui.dialog.RxDialogScaleViewVp
import com.belnovik.hxcamera.utils.FTPUtilsKtNew
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.getMainScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DeviceFileExploreFileContentAdapter(
    val mContext: Context,
    private val mData: MutableList<FileContentBean>,
    dataFrom: Int = 0
) :
    RecyclerView.Adapter<DeviceFileExploreFileContentAdapter.MyViewHolder>() {
    /**
     * Assigned in init and passed unchanged to every RxDialogScaleViewVp this adapter opens.
     */
    val dataFrom: Int
    private var isEdit = false
    /**
     * Time of the last folder tap that was accepted, used to drop repeat folder taps within 500
     * ms.
     */
    private var lastClickTime: Long = 0
    /**
     * The count sent as selectedNum in each UPDATE_TITLE message.
     */
    private var selectedNum = 0
    private var rxDialogScaleView: RxDialogScaleViewVp? = null
    private val operateDataList = mutableListOf<FileContentBean>()
    private var mLiveDataCalBtn: MutableLiveData<Boolean>? = null
    /**
     * Keyed by the row's imgUrl, which the download loop also uses as the local file path; the
     * value holds the remote file name, the view to refresh, and the size a complete local file
     * must have.
     */
    private val imgRequestMap =
        linkedMapOf<String, Triple<String, ImageView?, Long>>() //文件名，imageView，文件大小
    /**
     * Request order for the loop, which only ever serves the first entry, so paths are fetched in
     * the order rows were first bound.
     */
    val imgRequestList =
        mutableListOf<String>() //文件路径列表
    /**
     * Remote file names queued by the preview dialog for deletion on the device.
     */
    val imgRequestDeleteList = mutableListOf<String>()

    //添加 Mutex 锁
    private val imgRequestMapMutex = Mutex()
    private val imgRequestListMutex = Mutex()
    private val imgRequestDeleteListMutex = Mutex()

    init {
        this.dataFrom = dataFrom
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemFileContentBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mData[position]

        // Folder and video rows get a fixed icon at the same 218x163 rounded size as thumbnails,
        // with both Glide caches off.
        if (bean.isDirectory == true) {
            Glide.with(mContext)
                .load("").override(218, 163)
                .transform(RoundedCorners(16))
                .placeholder(R.mipmap.png_folder_enter)
                .error(R.mipmap.png_folder_enter)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.fileBinding.ivPhoto)
        } else if (bean.fileType == FileUtil.DEVICE_ACCESS_MOV) {
            Glide.with(mContext)
                .load("")
                .frame(1000000)  // 默认帧时间：1000毫秒
                .override(218, 163) // 设置加载图片的尺寸
                .transform(RoundedCorners(16))
                .placeholder(R.mipmap.ic_video_defalut)
                .error(R.mipmap.ic_video_defalut)
                .diskCacheStrategy(DiskCacheStrategy.NONE)  // 禁用磁盘缓存
                .skipMemoryCache(true)
                .into(holder.fileBinding.ivPhoto)
        }  else if (bean.fileType == FileUtil.DEVICE_ACCESS_PIC) {
            // Tagged before anything async runs, so the download loop can later tell whether this
            // recycled view still shows the same path.
            holder.fileBinding.ivPhoto.setTag(R.id.imageUrl, bean.imgUrl!!)
            // Runs in a coroutine because the mutex accessors suspend; each rebind overwrites the
            // map entry so it points at the newest view, while the path is queued only once.
            getMainScope().launch() {
                addImgRequestMap(
                    bean.imgUrl!!,
                    Triple(bean.fileName!!, holder.fileBinding.ivPhoto, bean.fileSize)
                )
                //判断请求列表是否已存在该文件
                if (!imgRequestList.contains(bean.imgUrl!!)) {
                    //添加请求队列
                    addImgRequestList(bean.imgUrl!!)
                }
            }


            // Loads the local path straight away, so a file already on disk shows at once, and a
            // missing one shows the default photo until the loop downloads it and reloads.
            Glide.with(mContext)
                .load(bean.imgUrl!!)
                .frame(1000000)  // 默认帧时间：1000毫秒
                .override(218, 163) // 设置加载图片的尺寸
                .transform(RoundedCorners(16))
                .placeholder(R.mipmap.ic_photo_defalut)
                .error(R.mipmap.ic_photo_defalut)
                .diskCacheStrategy(DiskCacheStrategy.NONE)  // 禁用磁盘缓存
                .skipMemoryCache(true)
                .into(holder.fileBinding.ivPhoto)
        }

        holder.fileBinding.tvName.text = bean.fileName
        // The play badge shows only when isDirectory is exactly false and the row is not a
        // picture; a null isDirectory hides it.
        if (bean.isDirectory == false && bean.fileType != FileUtil.DEVICE_ACCESS_PIC) {
            holder.fileBinding.ivPlay.visibility = View.VISIBLE
        } else {
            holder.fileBinding.ivPlay.visibility = View.GONE
        }

        // Cleared first so a recycled view never keeps the previous row's check state.
        holder.fileBinding.checkbox.isChecked = false
        if (isEdit) {
            holder.fileBinding.checkbox.visibility = View.VISIBLE
            holder.fileBinding.checkbox.isChecked = bean.isChecked
        } else {
            // Outside edit mode the bean's flag is reset, so stale checks are gone when edit mode
            // starts again.
            bean.isChecked = false
            holder.fileBinding.checkbox.visibility = View.GONE
        }

        holder.itemView.setOnClickListener() {
            // Each tap in edit mode toggles membership in operateDataList, adjusts the count,
            // posts it and redraws only this row.
            if (isEdit) {
                if (bean.isChecked) {
                    operateDataList.remove(bean)
                    --selectedNum
                    bean.isChecked = false
                } else {
                    operateDataList.add(bean)
                    ++selectedNum
                    bean.isChecked = true
                }
                sendFileContentMsg()
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                if (bean.isDirectory == true) {
                    val currentTime = System.currentTimeMillis()
                    // Example: taps at 1000 ms and 1300 ms differ by 300, so the second is ignored
                    // and lastClickTime stays 1000.
                    if (currentTime - lastClickTime < 500) {
                        return@setOnClickListener
                    }
                    lastClickTime = currentTime
                    // Asks the EventBus subscriber to open the tapped folder by name; the
                    // adapter's own list is not changed here.
                    val fileContentMessage =
                        FileContentMessage()
                    fileContentMessage.messageType = UPDATE_CURRENT_FILE_LIST
                    fileContentMessage.name = bean.fileName!!
                    EventBus.getDefault()
                        .post(fileContentMessage)
                } else {
                    // The dialog receives the whole list and the tapped position; its callback
                    // hands back a file name, which is queued for remote deletion.
                    rxDialogScaleView = RxDialogScaleViewVp(
                        mContext,
                        holder.bindingAdapterPosition, mData, dataFrom
                    ) {
                        getMainScope().launch() { addImgRequestDeleteList(it) }
                    }
                    rxDialogScaleView!!.show()
                }
            }
        }
        holder.itemView.setOnLongClickListener {
            // The non-null assertion requires setCalBtnVisible to have been called before any long
            // press; the click is consumed after edit mode starts.
            mLiveDataCalBtn!!.value = true
            setIsEditMode(true)
            true
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setIsEditMode(isEdit: Boolean) {
        // Both entering and leaving edit mode start with an empty selection, and every row is
        // rebound.
        selectedNum = 0
        operateDataList.clear()
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    fun setCalBtnVisible(): LiveData<Boolean> {
        // Each call replaces the LiveData, so only the most recently returned instance receives
        // long-press signals.
        mLiveDataCalBtn = MutableLiveData()
        return mLiveDataCalBtn!!
    }

    fun setSelectAllMode(selectAllMode: Boolean) {
        // Selecting all copies every row, folders included, and sets the count to the row total;
        // turning it off empties both. Neither branch touches bean.isChecked.
        if (selectAllMode) {
            operateDataList.clear()
            operateDataList.addAll(mData)
            selectedNum = mData.size
        } else {
            operateDataList.clear()
            selectedNum = 0
        }
        sendFileContentMsg()
    }

    private fun sendFileContentMsg() {
        val fileContentMessage = FileContentMessage()
        fileContentMessage.messageType = UPDATE_TITLE
        fileContentMessage.selectedNum = selectedNum
        EventBus.getDefault()
            .post(fileContentMessage)
    }

    class MyViewHolder(var fileBinding: ItemFileContentBinding) :
        RecyclerView.ViewHolder(fileBinding.root)

    val operateDataListPath: MutableList<String> get() {
        /**
         * Builds a new list on each read from component1 of every selected bean, skipping null and
         * empty values.
         */
        return mutableListOf<String>().apply {
            operateDataList.forEach { bean ->
                bean.component1()?.let {
                    if (!TextUtils.isEmpty(it)) {
                        add(it)
                    }
                }
            }
        }
    }

    fun removeDeledData() {
        // Removes the selected beans from the shown list, then resets the selection and posts a
        // count of zero.
        mData.removeAll(operateDataList)
        operateDataList.clear()
        notifyDataSetChanged()
        selectedNum = 0
        sendFileContentMsg()
    }

    fun notifyDataItemChange(pos: Int) {
        notifyItemChanged(pos)
        // Also refreshes the same position in the most recently created preview dialog, if one was
        // ever opened.
        if (rxDialogScaleView != null) {
            rxDialogScaleView?.notifyDataItemChanged(pos)
        }
    }

    //图片加载线程
    suspend fun downLoadFtpFiles() {
        // Loops on the IO dispatcher until its coroutine is cancelled. Each pass handles queued
        // deletes before looking at the download head.
        withContext(Dispatchers.IO) {
            while (isActive) {
                // The head is read before deletes run; if addImgRequestDeleteList dropped it
                // meanwhile, the map lookup below returns null and no download starts.
                val filePath = getImgRequestListFirst()
                //判断 删除请求表
                if (imgRequestDeleteList.isNotEmpty()) {
                    // The names are taken under the lock, and only they are dequeued afterwards, so
                    // a name queued during the remote delete waits for the next pass.
                    val deleteList = imgRequestDeleteListMutex.withLock { imgRequestDeleteList.toList() }
                    // The whole batch goes out in one call, and the EventBus message or the
                    // failure toast covers the batch as a whole.
                    val success = FTPUtilsKtNew.deleteFiles(deleteList)
                    imgRequestDeleteListMutex.withLock { imgRequestDeleteList.removeAll(deleteList) }
                    if (success) {
                        val fileContentMessage = FileContentMessage()
                        fileContentMessage.messageType = REMOTE_DEL_DATA_SUCCESS
                        EventBus.getDefault()
                            .post(fileContentMessage)
                    } else {
                        // The toast must be shown from the main thread, so it switches context
                        // from the IO loop.
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort(mContext, R.string.delete_fail)
                        }

                    }
                }

                if (filePath.isNotEmpty()) {
                    val localFile = File(filePath)
                    // Read once: a delete or a folder change can remove the entry at any time.
                    val request = getImgRequestMapItem(filePath)

                    // A local file whose length differs from the expected size is treated as
                    // incomplete and deleted, which forces a fresh download below. This check and
                    // the download are skipped when no map entry exists for the path.
                    if (localFile.exists()) {
                        if (request != null) {
                            if (localFile.length() != request.third) {
                                localFile.delete()
                            }
                        }
                    }
                    // Reached when no local file exists, either because none was there or because
                    // the size check just deleted it.
                    if (!localFile.exists() && request != null) {
                        val success = FTPUtilsKtNew.downloadFile(
                            localFile,
                            fileName = request.first
                        )
                        // On failure any partial file is removed. The path is still dequeued
                        // below, so it is retried only when its row is bound again and queues it
                        // afresh.
                        if (!success) {
                            LogUtils.printe("download failed " + request.first)
                            if (localFile.exists()) {
                                localFile.delete()
                            }
                        } else {
                            // The suffix check is case-sensitive; other downloaded types neither
                            // reload a view nor post a message.
                            if (filePath.endsWith("jpeg") || filePath.endsWith("jpg")) {
                                withContext(Dispatchers.Main) {
                                    // Example: a view bound to a.jpg and later rebound to b.jpg
                                    // carries tag b.jpg, so finishing a.jpg does not draw into it.
                                    if (filePath == getImgRequestMapItem(filePath)?.second?.getTag(
                                            R.id.imageUrl
                                        )
                                    ) {
                                        Glide.with(mContext)
                                            .load(filePath)
                                            .frame(1000000)
                                            .override(218, 163) // 设置加载图片的尺寸
                                            .transform(RoundedCorners(16))
                                            .placeholder(R.mipmap.ic_photo_defalut)
                                            .error(R.mipmap.ic_photo_defalut)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)  // 禁用磁盘缓存
                                            .skipMemoryCache(true) // 不使用内存缓存
                                            .into(getImgRequestMapItem(filePath)!!.second!!)


                                    }
                                }
                            } else if (filePath.endsWith("mp4")) {
                                // Finished videos are announced with their local path instead of
                                // refreshing a view.
                                val fileContentMessage =
                                    FileContentMessage()
                                fileContentMessage.messageType = ON_DOWN_VIDEO_SUCCESS
                                fileContentMessage.path = filePath
                                EventBus.getDefault()
                                    .post(fileContentMessage)
                            }
                        }

                    }

                    // Every served path leaves both the map and the list, whether it was
                    // downloaded, already complete or failed.
                    removeImgRequestMap(filePath)
                    removeImgRequestListItem(filePath)

                } else {
                    // Idle passes send a no-op to the server and wait one second. A cancellation
                    // thrown by delay is caught here as well, but isActive is then false and the
                    // loop ends.
                    try {
                        FTPUtilsKtNew.sendNoop()
                        delay(1000)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    /**
     * 以下方法为图片加载队列中添加或删除 图片保存到map的方法
     */
    suspend fun addImgRequestMap(key: String, value: Triple<String, ImageView?, Long>) {
        // A second add for the same path replaces the earlier triple.
        imgRequestMapMutex.withLock {
            imgRequestMap[key] = value
        }
    }

    suspend fun getImgRequestMapItem(key: String): Triple<String, ImageView?, Long>? {
        // Returns null when the path was never queued or has already been served or dropped.
        return imgRequestMapMutex.withLock {
            imgRequestMap[key]
        }
    }

    suspend fun removeImgRequestMap(key: String) {
        imgRequestMapMutex.withLock {
            imgRequestMap.remove(key)
        }
    }

    suspend fun clearImgRequestMap() {
        imgRequestMapMutex.withLock {
            imgRequestMap.clear()
        }
    }

    //--------------------------------------------------------------------------------

    /**
     * 以下方法为图片加载队列中添加或删除 图片保存到List的方法
     */
    suspend fun addImgRequestList(value: String) {
        imgRequestListMutex.withLock {
            imgRequestList.add(value)
        }
    }

    suspend fun getImgRequestListFirst(): String {
        // An empty string stands for an empty queue, which the loop treats as idle.
        return imgRequestListMutex.withLock {
            if (imgRequestList.isNotEmpty()) {
                imgRequestList.first()
            } else {
                ""
            }
        }
    }

    suspend fun removeImgRequestListItem(str: String) {
        imgRequestListMutex.withLock {
            // Removes only the first matching entry.
            imgRequestList.remove(str)
        }
    }

    suspend fun clearImgRequestList() {
        imgRequestListMutex.withLock {
            imgRequestList.clear()
        }
    }

    /**
     * 以下为删除队列操作
     */
    suspend fun addImgRequestDeleteList(value: String) {
        // Pending downloads are matched by file name, so every queued local path of the deleted
        // file is dropped from both the queue and the map.
        imgRequestListMutex.withLock { imgRequestList.filter { it.endsWith(File.separator + value) } }.forEach {
            // Each of these calls takes its own lock again, so a path is removed from the list and
            // the map in two separate steps.
            removeImgRequestListItem(it)
            removeImgRequestMap(it)

        }
        // The name is queued after the matching downloads are dropped, so the loop does not fetch
        // a file it is about to delete.
        imgRequestDeleteListMutex.withLock {
            imgRequestDeleteList.add(value)
        }
    }


    suspend fun clearImgRequestDeleteList() {
        // Names dropped here are never sent to the device.
        imgRequestDeleteListMutex.withLock {
            imgRequestDeleteList.clear()
        }
    }
}
