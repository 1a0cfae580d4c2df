/*
 * Shows one row per FileBean, with a thumbnail, a title chosen by media type, a time and a count.
 * Each row opens a file browser when tapped. Device access rows open DeviceFileExploreActivityNew
 * only when the server IP for this context equals the FTP hostname; otherwise a network error
 * toast appears. All other types open FileListActivity with the row's path and type.
 */
package com.belnovik.hxcamera.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ItemFileBinding
import com.belnovik.hxcamera.model.bean.FileBean
import com.belnovik.hxcamera.ui.activity.DeviceFileExploreActivityNew
import com.belnovik.hxcamera.ui.activity.FileListActivity
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.FTPUtilsKtNew
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.HttpRequestPara
import com.belnovik.hxcamera.utils.ToastUtils

class FileAdapter(
    private val mContext: Context,
    private val mDatas: MutableList<FileBean>
) :
    BaseRecyclerAdapter<ItemFileBinding>() {

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemFileBinding> {
        val binding = ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(
        position: Int,
        binding: ItemFileBinding
    ) = binding.run {
        // The five fields are taken by position from the bean. The thumbnail below is scaled to
        // 150x112, rounded by 16, and taken at the 1,000,000 microsecond (one second) frame for
        // videos. It skips disk and memory caches, so every bind loads it again.
        val (imgUrl, type, time, num, filePath) = mDatas[position]
        //设置photo
        Glide.with(mContext)
            .load(imgUrl)
            .override(150, 112)
            .frame(1000000)
            .placeholder(R.mipmap.png_folder_enter)
            .transform(RoundedCorners(16))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(ivPhoto)
        //设置title
        when (type) {
            // Only these five type constants set a title; any other type leaves the title
            // untouched here.
            FileUtil.PHONE_PIC -> tvTitle.text = mContext.getText(R.string.file_phone_screen)
            FileUtil.PHONE_MOV -> tvTitle.text = mContext.getText(R.string.file_phone_movie)
            FileUtil.DEVICE_PIC -> tvTitle.text = mContext.getText(R.string.file_device_screen)
            FileUtil.DEVICE_MOV -> tvTitle.text = mContext.getText(R.string.file_device_movie)
            FileUtil.DEVICE_ACCESS -> tvTitle.text = mContext.getText(R.string.file_device_access)
        }
        tvTime.text = time
        tvNum.text = num
        // The click handler casts mContext to Activity, so the adapter must be built with an
        // Activity context.
        root.setOnClickListener {
            //使用跳转工具类跳转
            if (type == FileUtil.DEVICE_ACCESS) {
                // A device access row opens only when the server IP matches
                // FTPUtilsKtNew.hostname; if not, a toast is shown and nothing opens.
                if (HttpRequestPara.getServerIP(mContext) == FTPUtilsKtNew.hostname){
                    // Only the media type is passed here; no file path is sent to the device
                    // explorer.
                    val bundle = Bundle()
                    bundle.putInt(FileUtil.CURRENT_MEDIA_TYPE, type)
                    ActivitySwitchUtils.toActivityWithBundle(
                        mContext as Activity, DeviceFileExploreActivityNew::class.java,
                        bundle
                    )
                }else{
                    ToastUtils.showShort(mContext, R.string.file_net_error)
                }

            } else {
                // Local and device media rows pass both their path and type to FileListActivity.
                val bundle = Bundle()
                bundle.putString(FileUtil.CURRENT_FILE_PATH, filePath)
                bundle.putInt(FileUtil.CURRENT_MEDIA_TYPE, type)
                ActivitySwitchUtils.toActivityWithBundle(
                    mContext as Activity, FileListActivity::class.java,
                    bundle
                )
            }
        }
    }
}
