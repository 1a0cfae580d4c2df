package com.belnovik.hxcamera.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.utils.ActivityCollector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base screen: onCreate inflates getBinding() as the content view, then runs initView() and
 * initData(). Every screen is registered with EventBus and ActivityCollector while it exists.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate before initView. Java subclasses read the field directly.
     */
    lateinit var viewBinding: VB
        @JvmName("viewBinding") get

    protected lateinit var context: Context

    abstract fun getBinding(): VB

    abstract fun initView()

    abstract fun initData()

    fun getViewBinding(): VB = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        ActivityCollector.addActivity(this)
        EventBus.getDefault().register(this)
        viewBinding = getBinding()
        setContentView(viewBinding.root)
        initView()
        initData()
    }

    override fun onClick(v: View) {
    }

    /**
     * EventBus delivers every EventBusMeaasge here on the main thread; subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMessage(eventObject: EventBusMeaasge) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ActivityCollector.removeActivity(this)
    }
}
