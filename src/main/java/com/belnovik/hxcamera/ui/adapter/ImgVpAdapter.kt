/*
 * Binds one page per FileContentBean, each showing a rounded 640x480 bitmap of the item's imgUrl.
 * For items that are not pictures, a play icon is shown, and tapping the image opens
 * VideoPlayActivity with the item's path and name.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ItemImgVpBinding
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.ui.activity.VideoPlayActivity
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.FileUtil

class ImgVpAdapter(
    val context: Context,
    val data: List<FileContentBean>
) : BaseRecyclerAdapter<ItemImgVpBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemImgVpBinding> {
        val binding = ItemImgVpBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemImgVpBinding) {
        val bean = data[position]
        // The same three picture types also make the click handler return early, so the play icon
        // marks exactly the pages that react to a tap.
        if (bean.fileType == FileUtil.PHONE_PIC || bean.fileType == FileUtil.DEVICE_PIC || bean.fileType == FileUtil.DEVICE_ACCESS_PIC) {
            binding.ivPlay.visibility = View.GONE
        } else {
            binding.ivPlay.visibility = View.VISIBLE
        }
        // With asBitmap, frame(1000000L) takes the still at one second into a video, since the
        // value is in microseconds. ARGB_8888 keeps full colour depth, and skipping both caches
        // makes every bind decode from the source.
        Glide.with(context)
            .asBitmap()
            .load(bean.imgUrl)
            .override(640, 480)//宽高
            .format(DecodeFormat.PREFER_ARGB_8888)
            .frame(1000000L)//帧
            .transform(RoundedCorners(16))//圆角
            .placeholder(R.mipmap.ic_photo_defalut) //加载中的默认图片
            .error(R.mipmap.ic_photo_defalut) //加载失败的默认图片
            .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
            .skipMemoryCache(true)
            .into(binding.rxScaleView)

        binding.rxScaleView.setOnClickListener {
            if (bean.fileType == FileUtil.PHONE_PIC || bean.fileType == FileUtil.DEVICE_PIC || bean.fileType == FileUtil.DEVICE_ACCESS_PIC) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString(FileUtil.CURRENT_FILE_PATH, bean.imgUrl)
            bundle.putString(
                FileUtil.CURRENT_MEDIA_NAME,
                bean.fileName
            )
            // The cast requires the adapter's context to be an AppCompatActivity; any other
            // Context throws ClassCastException on tap.
            ActivitySwitchUtils.toActivityWithBundle(
                context as AppCompatActivity, VideoPlayActivity::class.java,
                bundle
            )
        }
    }

    override fun getItemCount(): Int = data.size
}
