package com.belnovik.hxcamera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnovik.hxcamera.databinding.ItemWifiBinding
import com.belnovik.hxcamera.model.bean.DeviceInfo

/**
 * 搜索到的设备列表适配器
 * One row per device found by the UDP search. The caller notifies after addItem and removeAll.
 */
class DeviceLinkAdapter(private val context: Context) : BaseRecyclerAdapter<ItemWifiBinding>() {

    interface OnClickListener {
        fun onClick(view: View, position: Int)
        fun onPwaClick(view: View, ssid: String, position: Int)
    }

    private val data = ArrayList<DeviceInfo>()
    private var listener: OnClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerHolder<ItemWifiBinding> {
        val binding = ItemWifiBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseRecyclerHolder(binding)
    }

    override fun onBaseBindViewHolder(position: Int, binding: ItemWifiBinding) {
        val device = data[position]
        binding.itemName.text = device.name

        // The row and its operate icon open the device dialog; the key icon sets the hotspot
        // password, named by the device name.
        binding.layWifi.setOnClickListener { listener?.onClick(it, position) }
        binding.ivOprate.setOnClickListener { listener?.onClick(it, position) }
        binding.ivPwaOprate.setOnClickListener {
            listener?.onPwaClick(it, device.name ?: "", position)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Null when position is outside the list, e.g. after the list was cleared.
     */
    fun getItem(position: Int): DeviceInfo? = data.getOrNull(position)

    /**
     * The search repeats every 5 s, so a device already listed (same IP) is replaced, not added
     * again.
     */
    fun addItem(deviceInfo: DeviceInfo) {
        val index = data.indexOfFirst { it.ip == deviceInfo.ip }
        if (index >= 0) {
            data[index] = deviceInfo
        } else {
            data.add(deviceInfo)
        }
    }

    fun removeAll() {
        data.clear()
    }

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }
}
