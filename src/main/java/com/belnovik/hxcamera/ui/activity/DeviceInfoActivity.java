/*
 * Shows a read-only page of one device's details. On start it takes the ComDeviceInfo that
 * DeviceLinkActivity passes under DEVICE_INFO. Each byte field that is not null is turned into a
 * String and put in its text view, and the back arrow finishes the page.
 */
package com.belnovik.hxcamera.ui.activity;

import android.view.View;

import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.databinding.ActivityDeviceInfoBinding;
import com.belnovik.hxcamera.model.bean.ComDeviceInfo;
import com.belnovik.hxcamera.ui.base.BaseActivity;

/**
 * 设备信息页面
 * 包含型号、序列号、生产日期、FPGA版本、固件版本
 */
public class DeviceInfoActivity extends BaseActivity<ActivityDeviceInfoBinding> {

    @Override
    public ActivityDeviceInfoBinding getBinding() {
        return ActivityDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        viewBinding.title.ivBack.setOnClickListener(this);
        viewBinding.title.tvTitle.setText(getString(R.string.device_info_title));
    }

    @Override
    public void initData() {
        // May be null when the starting intent carries nothing under DEVICE_INFO; in that case
        // every field keeps the text from the layout.
        ComDeviceInfo info = getIntent().getParcelableExtra(DeviceLinkActivity.DEVICE_INFO);
        if (info != null) {
            if (info.OEMDeviceType != null) {
                // Decoded with the platform default charset and not trimmed, so any trailing bytes
                // in the array stay in the shown text, unlike the trimmed strings
                // DeviceLinkActivity builds.
                String type = new String(info.OEMDeviceType);
                viewBinding.tvXh.setText(type);
            }
            if (info.serialNumber != null) {
                String serialNumber = new String(info.serialNumber);
                viewBinding.tvXlh.setText(serialNumber);
            }
            if (info.produceTime != null) {
                String time = new String(info.produceTime);
                viewBinding.tvTime.setText(time);
            }
            if (info.FPGAVersion != null) {
                String FPGA = new String(info.FPGAVersion);
                viewBinding.tvFPGA.setText(FPGA);
            }
            if (info.firmwareVersion != null) {
                String version = new String(info.firmwareVersion);
                viewBinding.tvVersion.setText(version);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.title.ivBack) {//返回键
            finish();
        }
    }
}
