/*
 * Displays a list of strings in a RecyclerView, inflating one ItemTempBinding per holder and
 * writing each entry into its tvName text view.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnovik.hxcamera.databinding.ItemTempBinding

class TempAdapter(private val context: Context, private val data: List<String>) :
    BaseRecyclerAdapter<ItemTempBinding>() {
    private var onItemClickListener: OnItemClickListener? = null
    private var lengthStr = ""
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemTempBinding> {
        val binding = ItemTempBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    /**
     * Only the text is set, so a recycled holder simply shows the string at its new position.
     */
    override fun onBaseBindViewHolder(position: Int, binding: ItemTempBinding) {
        binding.tvName.text = data[position]
    }

    public override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Stores the value with an M suffix, so "12" becomes "12M", then asks RecyclerView to rebind
     * only the row at position 1.
     */
    fun notifyCacheDataDisplay(lengthStr: String) {
        this.lengthStr = lengthStr + "M"
        notifyItemChanged(1)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
