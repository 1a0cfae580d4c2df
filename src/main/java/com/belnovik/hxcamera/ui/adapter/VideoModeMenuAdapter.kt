/*
 * Shows a row of mode icons with one entry selected, swapping each entry's checked and unchecked
 * image resources. Clicks go through a caller-supplied callback that decides whether the selection
 * moves. The adapter tracks the selected position and its ImageView directly instead of rebinding
 * rows. Every created icon view is also collected so all can be rotated together using the shared
 * portrait flag.
 */
package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.databinding.ItemModeLayoutBinding
import com.belnovik.hxcamera.model.bean.VideoModeDatas
import com.belnovik.hxcamera.utils.ViewRotationUtils

class VideoModeMenuAdapter(
    private val mContext: Context, private val mDataBeans:
    MutableList<VideoModeDatas>
) : BaseRecyclerAdapter<ItemModeLayoutBinding>() {
    /**
     * Must be set through setOnItemClickListener before any row is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClick: (View, Int, VideoModeDatas) -> Boolean
    /**
     * Starts at 0, so the first entry shows as checked unless setSelectPos runs before binding.
     */
    private var selectPos = 0
    private var selectedView: ImageView? = null


    /**
     * Holders are recycled, so this grows only with the number of created holders; the contains
     * check keeps each view listed once.
     */
    private val rotationViews = ArrayList<View>()



    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseRecyclerHolder<ItemModeLayoutBinding> {
        val binding =
            ItemModeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        if (!rotationViews.contains(binding.menuMainImage)) {

            rotationViews.add(binding.menuMainImage)
        }
        return BaseRecyclerHolder(binding)

    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemModeLayoutBinding) {
        val datas = mDataBeans[position]
        // Setting the unchecked icon first resets a recycled view that last showed a checked
        // entry.
        binding.menuMainImage.setImageResource(datas.imageViewUnchecked)
        if (selectPos == position) {
            selectedView = binding.menuMainImage
            binding.menuMainImage.setImageResource(mDataBeans[position].imageViewChecked)
        }
        // A click shows the checked icon at once, but the selection moves only when the callback
        // returns true (else the row's icon reverts); clicking the selected row skips the callback.
        binding.root.setOnClickListener {
            binding.menuMainImage.setImageResource(mDataBeans[position].imageViewChecked)
            if (selectPos != position) {
                val isSuccess = mOnItemClick(it, position, datas)
                if (isSuccess) {
                    if (selectedView != null) {
                        // This runs before selectPos is overwritten, so the old entry's unchecked
                        // icon is used.
                        selectedView!!.setImageResource(mDataBeans[selectPos].imageViewUnchecked)

                    }
                    selectPos = position
                    selectedView = binding.menuMainImage
                } else {
                    binding.menuMainImage.setImageResource(datas.imageViewUnchecked)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataBeans.size
    }

    /**
     * Covers every collected icon, including those in holders that are off screen.
     */
    fun notifyItemAnimation() {
        val currentIsPortrait= Constants.currentIsPortrait
        ViewRotationUtils.startViewRotation(currentIsPortrait,
            *rotationViews.toTypedArray()
        )
    }

    fun notifyItemAnimation2() {
        val currentIsPortrait= Constants.currentIsPortrait
        ViewRotationUtils.startViewRotationAtOnce(currentIsPortrait,
            *rotationViews.toTypedArray()
        )
    }

    fun setOnItemClickListener(onItemClick: (View, Int, VideoModeDatas) -> Boolean) {
        mOnItemClick = onItemClick
    }

    /**
     * Only stores the position. Call it before rows bind, or rebind them, so that the checked icon
     * appears.
     */
    fun setSelectPos(initailpos: Int) {
        selectPos = initailpos
    }
}
