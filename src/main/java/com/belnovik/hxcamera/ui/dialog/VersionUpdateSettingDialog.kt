/*
 * Shows two switches that display and store whether update checks run automatically for the app
 * and for the hardware, both kept in AppDataStoreDao.DSVar. Each switch is first loaded from its
 * stored value, and every later toggle writes the new state back through onCheckedChanged.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.CompoundButton
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogVersionUpdateSettingBinding
import com.belnovik.hxcamera.utils.AppDataStoreDao

class VersionUpdateSettingDialog(private val mContext: Context): Dialog(mContext, R.style.SetDialog),
    CompoundButton.OnCheckedChangeListener {
    private lateinit var viewBinding: DialogVersionUpdateSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = DialogVersionUpdateSettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        // Both switches are loaded before the listeners are attached, so setting their starting
        // state does not call onCheckedChanged and write the values back.
        viewBinding.swApp.isChecked = AppDataStoreDao.DSVar.appUpdateAutoCheckDSVar
        viewBinding.swHardware.isChecked = AppDataStoreDao.DSVar.hardwareUpdateAutoCheckDSVar

        viewBinding.swApp.setOnCheckedChangeListener(this)
        viewBinding.swHardware.setOnCheckedChangeListener(this)
    }

    private fun initData() {

    }

    /**
     * Both switches share this one callback, which tells them apart by reference; any other view
     * is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == viewBinding.swApp){
            AppDataStoreDao.DSVar.appUpdateAutoCheckDSVar = isChecked
        }else if (buttonView == viewBinding.swHardware){
            AppDataStoreDao.DSVar.hardwareUpdateAutoCheckDSVar = isChecked
        }
    }


}
