/*
 * Shows BaseKeyValueBean entries as single-choice radio rows, with selectedIndex marking the
 * checked row. A tap moves the check and reports the position. Since selectedIndex is a public
 * var, callers can also read the final choice from it directly.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnovik.hxcamera.databinding.ItemPickerBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean

/**
 * 键值选择适配器
 */
class PickerKeyValueAdapter(
    private val context: Context,
    private val data: List<BaseKeyValueBean>,
    var selectedIndex: Int
) :
    BaseRecyclerAdapter<ItemPickerBinding>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemPickerBinding> {
        val binding = ItemPickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemPickerBinding) {
        // A strId of 0 means no string resource, so the literal str is shown; any other value is
        // resolved through context.getString.
        if (data[position].strId == 0) {
            binding.tvMultiLanguage.text = data[position].str
        } else {
            binding.tvMultiLanguage.text = context.getString(data[position].strId)
        }
        binding.rbMultiLanguage.isChecked = selectedIndex == position

        binding.root.setOnClickListener {
            // Rebinding the previous index and the new index keeps one radio checked. Example:
            // with selectedIndex 1, tapping row 3 rebinds rows 1 and 3 and sets selectedIndex to
            // 3.
            notifyItemChanged(selectedIndex)
            selectedIndex = position
            notifyItemChanged(selectedIndex)
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Passing null removes the listener; taps still move the check.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

}
