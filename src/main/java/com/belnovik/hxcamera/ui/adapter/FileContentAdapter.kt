/*
 * Shows files and folders as a list of thumbnails with names, and switches between browse mode and
 * edit mode. In browse mode, tapping a folder posts an UPDATE_CURRENT_FILE_LIST message through
 * EventBus, and tapping a file opens an RxDialogScaleViewVp pager over the same mData list. A long
 * press on a file turns on edit mode and sets the LiveData from setCalBtnVisible to true. In edit
 * mode, taps build a selection in operateDataList and selectedNum, and each change posts an
 * UPDATE_TITLE message with the count. The caller then reads getOperateDataListPath and calls
 * removeDeledData to drop the selected items.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.belnovik.hxcamera.model.bean.UPDATE_CURRENT_FILE_LIST
import com.belnovik.hxcamera.model.bean.UPDATE_TITLE
import com.belnovik.hxcamera.ui.dialog.RxDialogScaleViewVp
import com.belnovik.hxcamera.utils.FileUtil
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.EventBus

class FileContentAdapter @JvmOverloads constructor(
    private val mContext: Context,
    private val mData: MutableList<FileContentBean>,
    val dataFrom: Int = 0,
) :
    RecyclerView.Adapter<FileContentAdapter.MyViewHolder>() {

    /**
     * When true, file rows show a checkbox and taps toggle selection instead of opening the file;
     * folders never become selectable.
     */
    private var isEdit = false
    /**
     * Kept in step with operateDataList by every method here, so the count in UPDATE_TITLE
     * messages matches the selection.
     */
    private var selectedNum = 0
    val uiScope = MainScope()
    private var rxDialogScaleView: RxDialogScaleViewVp? = null
    /**
     * Created only by setCalBtnVisible; a long press dereferences it with !!, so that method must
     * run before any long press on a file.
     */
    private var mLiveDataCalBtn: MutableLiveData<Boolean>? = null
    private val operateDataList = arrayListOf<FileContentBean>()
    /**
     * Time of the last folder tap that was accepted; ignored taps do not update it.
     */
    private var lastClickTime = 0L

    class MyViewHolder(var fileBinding: ItemFileContentBinding) :
        RecyclerView.ViewHolder(fileBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ItemFileContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mData[position]

        if (bean.isDirectory) {
            Glide.with(mContext)
                .load("")
                .override(218, 163)//宽高
                .transform(RoundedCorners(16))//圆角
                .placeholder(R.mipmap.png_folder_enter) //占位图
                .error(R.mipmap.png_folder_enter)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .skipMemoryCache(true)
                .into(holder.fileBinding.ivPhoto)
        } else {
            // fileType 7 items get no thumbnail load here and are not opened in the viewer on tap;
            // a recycled row's earlier load is cleared so its image does not show through.
            if (bean.fileType != FileUtil.PIC_REPORT) {
                // frame(1000000L) takes the still at one second into a video, since Glide's frame
                // time is in microseconds; with both caches skipped, each bind decodes afresh.
                Glide.with(mContext)
                    .load(bean.imgUrl)
                    .frame(1000000L)
                    .override(218, 163)//宽高
                    .transform(RoundedCorners(16))//圆角
                    .placeholder(R.mipmap.ic_photo_defalut) //占位图
                    .error(R.mipmap.ic_photo_defalut)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                    .skipMemoryCache(true)
                    .into(holder.fileBinding.ivPhoto)

            } else {
                Glide.with(mContext).clear(holder.fileBinding.ivPhoto)
                holder.fileBinding.ivPhoto.setImageDrawable(null)
            }
        }
        holder.fileBinding.tvName.text = bean.fileName

        // The play overlay is hidden for the three picture types and shown for every other
        // fileType.
        if (bean.fileType == FileUtil.PHONE_PIC || bean.fileType == FileUtil.DEVICE_PIC || bean.fileType == FileUtil.PIC_REPORT) {
            holder.fileBinding.ivPlay.visibility = View.GONE
        } else {
            holder.fileBinding.ivPlay.visibility = View.VISIBLE
        }

        // Cleared first so a recycled row never keeps the previous bean's check. Outside edit
        // mode, and for folders, the bean's own flag is also cleared, so leaving edit mode drops
        // all marks.
        holder.fileBinding.checkbox.isChecked = false
        if (isEdit && !bean.isDirectory) {
            holder.fileBinding.checkbox.visibility = View.VISIBLE
            holder.fileBinding.checkbox.isChecked = bean.isChecked
        } else {
            bean.isChecked = false
            holder.fileBinding.checkbox.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            if (isEdit) {
                if (bean.isDirectory) return@setOnClickListener

                // Toggles the bean's flag, list membership and count together, then rebinds the
                // row so the checkbox follows the flag.
                if (bean.isChecked) {
                    operateDataList.remove(bean)
                    selectedNum--
                    bean.isChecked = false
                } else {
                    operateDataList.add(bean)
                    selectedNum++
                    bean.isChecked = true
                }
                sendFileContentMsg()
                // The position is read at click time rather than captured at bind, so the correct
                // row refreshes even after earlier rows moved.
                notifyItemChanged(holder.bindingAdapterPosition)

            } else {
                if (bean.isDirectory) {
                    // 防止快速重复点击
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: an accepted tap at 1000 ms and another at 1300 ms gives a 300 ms
                    // gap, which is under 500, so the second tap is dropped.
                    if (currentTimeMillis - this.lastClickTime < 500L) {
                        return@setOnClickListener
                    }
                    this.lastClickTime = currentTimeMillis

                    FileContentMessage().also {
                        it.messageType = UPDATE_CURRENT_FILE_LIST
                        // The name is filled only for beans flagged isInvalid, and fileName must
                        // then be non-null.
                        if (bean.isInvalid) {
                            it.name = bean.fileName!!
                        }
                        EventBus.getDefault().post(it)
                    }
                } else {
                    if (bean.fileType != FileUtil.PIC_REPORT) {
                        // The dialog gets the tapped position and the same mData list;
                        // notifyDataItemChange forwards later item changes to the latest dialog.
                        rxDialogScaleView = RxDialogScaleViewVp(
                            mContext, holder.bindingAdapterPosition,
                            mData, dataFrom
                        )
                        rxDialogScaleView?.show()
                    }
                }
            }
        }

        holder.itemView.setOnLongClickListener {
            if (!bean.isDirectory) {
                // Long-pressing a folder does nothing; on a file it turns on edit mode, which also
                // clears any earlier selection.
                mLiveDataCalBtn!!.value = true
                setIsEditMode(true)
            }
            true
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Every mode switch starts with an empty selection and rebinds all rows, so checkboxes appear
     * or vanish at once.
     */
    fun setIsEditMode(isEdit: Boolean) {
        this.selectedNum = 0
        operateDataList.clear()
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    fun setCalBtnVisible(): LiveData<Boolean> {
        mLiveDataCalBtn = MutableLiveData<Boolean>()
        return mLiveDataCalBtn!!
    }

    /**
     * Selects every non-folder item, or none, and posts the new count. Example: 3 folders and 7
     * files give selectedNum 7.
     */
    fun setSelectAllMode(selectAllMode: Boolean) {
        if (selectAllMode) {
            operateDataList.clear()
            val filterData = mData.filter { !it.isDirectory }
            operateDataList.addAll(filterData)
            selectedNum = filterData.size
        } else {
            operateDataList.clear()
            selectedNum = 0
        }

        sendFileContentMsg()
    }

    private fun sendFileContentMsg() {
        FileContentMessage().also {
            it.messageType = UPDATE_TITLE
            it.selectedNum = selectedNum
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Collects the first component of each selected bean, skipping null or empty values, so the
     * result can be shorter than selectedNum.
     */
    fun getOperateDataListPath(): MutableList<String> {
        val deleList = arrayListOf<String>()
        operateDataList.forEach {
            val fileContentPath = it.component1()
            if (!TextUtils.isEmpty(fileContentPath)) {
                deleList.add(fileContentPath!!)
            }
        }
        return deleList
    }

    /**
     * Removes the selected beans from the shared mData, empties the selection, redraws every row
     * and posts a count of zero.
     */
    fun removeDeledData() {
        mData.removeAll(operateDataList)
        operateDataList.clear()
        notifyDataSetChanged()
        selectedNum = 0
        sendFileContentMsg()
    }

    fun notifyDataItemChange(pos: Int) {
        notifyItemChanged(pos)
        rxDialogScaleView?.notifyDataItemChanged(pos)
    }
}
