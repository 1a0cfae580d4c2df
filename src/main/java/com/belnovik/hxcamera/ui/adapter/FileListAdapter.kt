package com.belnovik.hxcamera.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnovik.hxcamera.databinding.ItemFileListBinding
import com.belnovik.hxcamera.model.bean.FileBean
import com.belnovik.hxcamera.ui.activity.FileContentActivity
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.FileUtil

/**
 * 日期文件夹列表适配器
 * One row per dated folder: its name (the date) and its file count. A tap opens the folder's
 * content grid with the media type the list was opened for.
 */
class FileListAdapter(
    private val mContext: Context,
    private val mDatas: List<FileBean>,
    private val mediaType: Int
) : BaseRecyclerAdapter<ItemFileListBinding>() {

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemFileListBinding> {
        val binding = ItemFileListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemFileListBinding) = binding.run {
        val bean = mDatas[position]
        // FileListActivityVM sets time to the folder name and num to its file count.
        tvTime.text = bean.time
        tvNum.text = bean.num
        root.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(FileUtil.CURRENT_FILE_PATH, bean.filePath)
            bundle.putInt(FileUtil.CURRENT_MEDIA_TYPE, mediaType)
            // mContext must be an Activity (FileListActivity passes itself).
            ActivitySwitchUtils.toActivityWithBundle(
                mContext as Activity, FileContentActivity::class.java,
                bundle
            )
        }
    }
}
