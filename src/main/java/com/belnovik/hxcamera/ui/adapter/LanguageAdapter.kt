/*
 * Shows language names as radio rows with a single checked row, starting from the stored
 * languagePosDSVar index. A tap moves the check and reports the tapped index to the listener.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnovik.hxcamera.databinding.ItemLanguageBinding
import com.belnovik.hxcamera.utils.AppDataStoreDao

/**
 * 选择语言适配器
 */
class LanguageAdapter(private val context: Context, private val data: List<String>) :
    BaseRecyclerAdapter<ItemLanguageBinding>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var pos = AppDataStoreDao.DSVar.languagePosDSVar

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemLanguageBinding> {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemLanguageBinding) {
        binding.tvMultiLanguage.text = data[position]
        binding.rbMultiLanguage.isChecked = pos == position

        binding.root.setOnClickListener {
            // Both the old row and the new row are rebound so only one radio stays checked.
            // Example: with pos 2, tapping row 5 redraws rows 2 and 5.
            notifyItemChanged(pos)
            pos = position
            notifyItemChanged(pos)
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Only replaces the stored index and does not notify, so call it before the list binds or
     * refresh the rows afterwards.
     */
    fun setInitPosition(pos: Int) {
        this.pos = pos
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
