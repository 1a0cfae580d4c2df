package com.belnovik.hxcamera.ui.activity

import android.view.View
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityAboutBinding
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.utils.getVersionName

/**
 * 关于页面
 * Shows the app's name and version.
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun getBinding() = ActivityAboutBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.title.tvTitle.text = getString(R.string.about_us)
        viewBinding.title.ivBack.setOnClickListener(this)
    }

    override fun initData() {
        viewBinding.tvName.text = getString(R.string.app_name)
        // Same form as the version row in the settings list, e.g. "V_1.2.0".
        viewBinding.tvVersion.text = "V" + "_" + getVersionName()
    }

    override fun onClick(v: View) {
        if (v == viewBinding.title.ivBack) {
            finish()
        }
    }
}
