/*
 * A pick-one-item dialog. It shows initDatas in a vertical RecyclerView through
 * PickerKeyValueAdapter, passes selectedIndex to the adapter and hands onItemClick, which may be
 * null, on to it. Nothing here dismisses the dialog after a pick; the caller does that from
 * onItemClick, as NewBallisticCalculateDialog does.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogPickerBinding
import com.belnovik.hxcamera.model.bean.BaseKeyValueBean
import com.belnovik.hxcamera.ui.adapter.PickerKeyValueAdapter

class PickerKeyValueDialog(val mContext: Context, val initDatas: List<BaseKeyValueBean>, val selectedIndex:Int, val onItemClick:PickerKeyValueAdapter.OnItemClickListener? = null) : Dialog(mContext,R.style.SetDialog1) {


    private lateinit var viewBinding: DialogPickerBinding
    private lateinit var mPickerAdapter: PickerKeyValueAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogPickerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        mPickerAdapter = PickerKeyValueAdapter(mContext, initDatas,selectedIndex)
        mPickerAdapter.setOnItemClickListener(onItemClick)
        // here, as app:layoutManager in the layout is not read: the given androidx.recyclerview.R has other attr ids than this build's
        viewBinding.rv.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rv.adapter = mPickerAdapter

    }

    /**
     * Sets the list height in pixels (or a LayoutParams constant). It works only after onCreate
     * has set viewBinding, so call it after show(). Reassigning layoutParams makes the list lay
     * out again.
     */
    fun setListHeight(height:Int){
        val lp = viewBinding.rv.layoutParams
        lp.height = height
        viewBinding.rv.layoutParams = lp
    }
    private fun initData() {}
}
