/*
 * Shows the settings menu as rows of titles, with extra text on two fixed rows. The cache size
 * appears on row SettingActivity.CLEAR_DATA and the app version on row
 * SettingActivity.VERSION_INFO. Taps are forwarded by position to the listener.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnovik.hxcamera.databinding.ItemSettingBinding
import com.belnovik.hxcamera.ui.activity.SettingActivity
import com.belnovik.hxcamera.utils.getVersionName

/**
 * 设置首页适配器
 */
class SettingAdapter(private val context: Context, private val data: List<String>) :
    BaseRecyclerAdapter<ItemSettingBinding>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Empty until notifyCacheDataDisplay runs, so the cache row shows no size before then.
     */
    private var lengthStr = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemSettingBinding> {
        val binding = ItemSettingBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemSettingBinding) {
        binding.tvName.text = data[position]
        // Rows are matched by index against SettingActivity's constants, so data must list its
        // titles in that same order.
        if (position == SettingActivity.CLEAR_DATA) {
            binding.tvContent.text = lengthStr
        }
        if (position == SettingActivity.VERSION_INFO) {
            // Example: a version name of 2.1.0 is shown as V_2.1.0.
            val verStr = "V" + "_" + context.getVersionName()
            binding.tvContent.text = verStr
        }

        binding.root.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int = data.size


    /**
     * Appends M to the given text, so 12.5 becomes 12.5M, then rebinds only the cache row.
     */
    fun notifyCacheDataDisplay(lengthStr: String) {
        this.lengthStr = "${lengthStr}M"
        notifyItemChanged(SettingActivity.CLEAR_DATA)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
