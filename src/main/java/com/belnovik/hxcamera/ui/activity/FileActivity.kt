/*
 * Shows a list of FileBean entries in a RecyclerView, fed by FileActivityVM's uiState flow.
 * initData binds an adapter to the shared mDatas list, starts a collector that refills that list
 * on each emission, and then requests the first load. The list is reloaded when the activity
 * restarts and when an UPDATE_TOP_FILE_LIST message arrives.
 */
package com.belnovik.hxcamera.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnovik.hxcamera.databinding.ActivityFileBinding
import com.belnovik.hxcamera.model.bean.FileBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.UPDATE_TOP_FILE_LIST
import com.belnovik.hxcamera.ui.adapter.FileAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.vm.FileActivityVM
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FileActivity : BaseActivity<ActivityFileBinding>() {

    /**
     * The adapter keeps this same list instance, so it is changed in place and never reassigned.
     */
    val mDatas = mutableListOf<FileBean>()

    private val mFileActivityVM: FileActivityVM by viewModels()

    lateinit var mFileAdapter: FileAdapter
    override fun getBinding(): ActivityFileBinding {
        return ActivityFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.title.ivBack.setOnClickListener(this)
        viewBinding.rvFile.layoutManager = LinearLayoutManager(this)
    }

    override fun onRestart() {
        super.onRestart()
        // The collector and adapter from initData are still in place; only the data is read again.
        mFileActivityVM.getFlieTypeList()
    }

    override fun initData() {

        mFileAdapter = FileAdapter(this, mDatas)
        viewBinding.rvFile.adapter = mFileAdapter

        lifecycleScope.launch {
            // Each emission replaces the whole list and redraws every row. The collection is tied
            // to lifecycleScope and stops with the activity.
            mFileActivityVM.uiState.onEach {
                mDatas.clear()
                mDatas.addAll(it)
                mFileAdapter.notifyDataSetChanged()
            }.collect()
        }

        // This only starts the first load; the results arrive through the collector above.
        mFileActivityVM.getFlieTypeList()
    }



    override fun onClick(v: View) {
        // Only the back button is handled; clicks on any other view do nothing.
        when (v) {
            viewBinding.title.ivBack -> {
                finish()
            }
        }
    }


    /**
     * Runs on the main thread. Messages of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: FileContentMessage) {
        when (message.messageType) {
            UPDATE_TOP_FILE_LIST -> {

                mFileActivityVM.getFlieTypeList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
