/*
 * Finds devices on the local network and lets the user act on one. A connectivity receiver sets
 * wifiState and calls refreshWifiView. That either clears the list and closes the UDP client, or
 * shows the list and starts a search; while isSearchable is set, the handler broadcasts a search
 * command every 5 seconds. Replies arrive through onEventMessage, are decoded into DeviceInfo
 * items and are added to the adapter. Tapping an item opens a dialog to connect (the device goes
 * back to the caller through setResult), disconnect, open DeviceInfoActivity, or check the
 * firmware version against a server.
 */
package com.belnovik.hxcamera.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belnovik.clientlib.classtobytearray.PayloadDecoder;
import com.belnovik.clientlib.tcp.TCPCmdClient;
import com.belnovik.clientlib.tcp.TCPFrameClient;
import com.belnovik.clientlib.udp.UDPClient;
import com.belnovik.hxcamera.utils.LogUtils;
import com.belnovik.hxcamera.Constants;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.databinding.ActivityDeviceLinkBinding;
import com.belnovik.hxcamera.model.bean.ComDeviceInfo;
import com.belnovik.hxcamera.model.bean.DeviceInfo;
import com.belnovik.hxcamera.model.bean.EventBusMeaasge;
import com.belnovik.hxcamera.model.bean.SearchDevice;
import com.belnovik.hxcamera.model.bean.VersionBean;
import com.belnovik.hxcamera.model.net.ApiCmd;
import com.belnovik.hxcamera.model.net.NetData;
import com.belnovik.hxcamera.model.net.NetDispatchMsg;
import com.belnovik.hxcamera.ui.adapter.DeviceLinkAdapter;
import com.belnovik.hxcamera.ui.base.BaseActivity;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateDialog;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewestDialog;
import com.belnovik.hxcamera.ui.dialog.DeviceWifiDialog;
import com.belnovik.hxcamera.ui.dialog.HardwareNewerDialog;
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading;
import com.belnovik.hxcamera.ui.dialog.WifiPwaDialog;
import com.belnovik.hxcamera.utils.ActivitySwitchUtils;
import com.belnovik.hxcamera.utils.AppDataStoreDao;
import com.belnovik.hxcamera.utils.NetworkUtils;
import com.belnovik.hxcamera.utils.OkHttpUtil;
import com.belnovik.hxcamera.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标题：设备连接管理界面
 * 功能：设备查下的wif、以及设备信息的查看连接模块
 */
public class DeviceLinkActivity extends BaseActivity<ActivityDeviceLinkBinding> {
    /**
     * Result code set together with the chosen device when the user picks Connect in the operation
     * dialog.
     */
    protected static final int RESULT_CODE_DEVICE_LINK = 2;
    /**
     * Key for the ComDeviceInfo handed to DeviceInfoActivity, which reads it back with this same
     * constant.
     */
    protected static final String DEVICE_INFO = "DeviceInfo";

    /**
     * Only 0 and 2 are assigned in this class, both by the receiver, and refreshWifiView treats 1
     * the same as 0. Starting at 0 means the no-Wi-Fi layout shows until the first connectivity
     * broadcast sets the state.
     */
    private int wifiState = 0; // 0 未开启wifi 1 不可用 2可用
    private DeviceLinkAdapter adapter;
    private WifiBroadcastReceiver receiver;
    /**
     * Gate for the search loop in handler. It is cleared on Wi-Fi loss and in onStop, and set
     * again by refreshWifiView when Wi-Fi is usable; a queued message that finds it false ends the
     * loop.
     */
    private boolean isSearchable = true;
    private RxDialogLoading mRxDialogLoading;
    /**
     * Set from the caller's intent in initData, cleared when Wi-Fi is lost, and rebuilt in
     * showOperaDialog when the tapped device's serial differs from it.
     */
    private ComDeviceInfo info;//如果获取了具体的设备信息，则缓存供点击了具体设备信息使用
    @Override
    public ActivityDeviceLinkBinding getBinding() {
        return ActivityDeviceLinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        viewBinding.title.tvTitle.setText(R.string.device);
        viewBinding.title.ivBack.setOnClickListener(this);
        viewBinding.title.tvSubTitle.setVisibility(View.VISIBLE);
        viewBinding.title.tvSubTitle.setOnClickListener(this);
        viewBinding.title.tvSubTitle.setText(R.string.device_info_flush);
        viewBinding.tvSet.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // May be null when the caller sent no device under CODE_DEVICE_LINKED; showOperaDialog
        // then builds one from the search reply.
        info = this.getIntent().getExtras().getParcelable(Constants.CODE_DEVICE_LINKED);
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole activity, including while it is stopped.
        registerReceiver();
        adapter = new DeviceLinkAdapter(this);
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setListener(new DeviceLinkAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                showOperaDialog(position);
            }

            @Override
            public void onPwaClick(View view, String ssid, int position) {
                showWifiPwaDialog(position, ssid);
            }
        });
    }

    /**
     * 相机的wifi加密
     *
     * @param position
     */
    private void showWifiPwaDialog(int position, String ssid) {
        WifiPwaDialog dialog = new WifiPwaDialog(this, ssid);
        dialog.show();
    }

    /**
     * 设备操作对话框
     *
     * @param position
     */
    private void showOperaDialog(int position) {
        // Every button in the dialog reports to the one listener below, which tells them apart by
        // view id. The position is captured, so the item is read from the adapter again at the
        // moment a button is pressed.
        DeviceWifiDialog dialog = new DeviceWifiDialog(this, adapter.getItem(position).devType);
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceInfo deviceInfo = adapter.getItem(position);
                // When getItem gives no device at this position, the dialog just closes and
                // nothing else changes.
                if (deviceInfo == null) {
                    dialog.dismiss();
                    return;
                }
                // Set before the branch, so pressing any button, Close included, makes this
                // device's IP the global remote address.
                Constants.remoteIP = deviceInfo.ip;
                int vid = v.getId();
                // Connect: Linux devices set deviceType 0 and Android ones set 1, and the
                // DeviceInfo goes back under "deviceName" with an isLinux flag. A device of
                // neither type sets no result, but the page still finishes.
                if (vid == R.id.tv_regulation) {//连线
                    if (adapter.getItem(position).devType == DeviceInfo.DevType.Linux) {
                        Constants.deviceType = 0;

                        Intent intent = new Intent();//往回传递参数
                        intent.putExtra("deviceName", adapter.getItem(position));
                        intent.putExtra("isLinux", true);
                        setResult(RESULT_CODE_DEVICE_LINK, intent);//设置返回数据
                    } else if (adapter.getItem(position).devType == DeviceInfo.DevType.Android) {
                        Constants.deviceType = 1;

                        Intent intent = new Intent();//往回传递参数
                        intent.putExtra("deviceName", adapter.getItem(position));
                        intent.putExtra("isLinux", false);
                        setResult(RESULT_CODE_DEVICE_LINK, intent);//设置返回数据
                    }
                    dialog.dismiss();
                    finish();
                } else if (vid == R.id.tvOff) {
                    // Disconnect: closes the command TCP client and destroys the frame client,
                    // then shows a loading dialog that cannot be cancelled and that the handler
                    // dismisses after 3000 ms. The device list and this page stay as they are.
                    TCPCmdClient.getInstance().close();
                    TCPFrameClient.getInstance().destroy();
                    RxDialogLoading rxDialogLoading = new RxDialogLoading(DeviceLinkActivity.this);
                    rxDialogLoading.setCancelable(false);
                    rxDialogLoading.setCanceledOnTouchOutside(false);
                    rxDialogLoading.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rxDialogLoading.dismiss();
                        }
                    }, 3000);
                } else if (vid == R.id.tvDeviceInfo) {
                    // Reuses the cached info only when its trimmed serial equals the tapped
                    // device's serial, which was already trimmed when decoded. For example, cached
                    // bytes "A1 " trim to "A1" and match a device with serial "A1". Otherwise a
                    // new one is built from the search reply, with hardVersion used as the
                    // firmware version.
                    if (info == null || !deviceInfo.serial_number.equals(new String(info.serialNumber).trim())) {
                        info = new ComDeviceInfo();
                        info.OEMDeviceType = deviceInfo.name.getBytes();
                        info.serialNumber = deviceInfo.serial_number.getBytes();
                        info.firmwareVersion = deviceInfo.hardVersion.getBytes();
                        info.FPGAVersion = deviceInfo.FPGAVersion.getBytes();
                        info.produceTime = deviceInfo.dateTime.getBytes();
                    }
                    //显示设备信息页面并显示相应的信息
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(DEVICE_INFO, info);
                    ActivitySwitchUtils.toActivityWithBundle(DeviceLinkActivity.this, DeviceInfoActivity.class, bundle);
                    dialog.dismiss();
                } else if (vid == R.id.tvVersionCheck) {
                    //固件版本信息查看界面
                    ApkUpdateDialog versionDialog = new ApkUpdateDialog(DeviceLinkActivity.this, deviceInfo.hardVersion, () -> {
                        if (!NetworkUtils.isNetSystemUsable(DeviceLinkActivity.this)) {
                            ToastUtils.showShort(DeviceLinkActivity.this, R.string.net_error);
                            return false;
                        }
                        updateApkVersion(deviceInfo);
                        return true;
                    });
                    versionDialog.show();
                    dialog.dismiss();
                } else if (vid == R.id.ivClose) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWifiView();
    }

    /**
     * Applies wifiState to the screen. States 0 and 1 drop the cached info and the list, show the
     * no-Wi-Fi layout, and close the UDP client if it is connected. They also stop the search loop
     * by clearing isSearchable and every pending handler message. State 2 shows the list and turns
     * searching back on.
     */
    private void refreshWifiView() {
        LogUtils.println("refreshWifiView " + wifiState);
        if (wifiState == 0 || wifiState == 1) {
            info = null;
            adapter.removeAll();
            adapter.notifyDataSetChanged();
            viewBinding.layWuWifi.setVisibility(View.VISIBLE);
            viewBinding.layWifiYou.setVisibility(View.GONE);
            if (UDPClient.getInstance().isConnected()) {
                UDPClient.getInstance().close();
            }
            isSearchable = false;
            handler.removeCallbacksAndMessages(null);
        } else if (wifiState == 2) {
            viewBinding.layWuWifi.setVisibility(View.GONE);
            viewBinding.layWifiYou.setVisibility(View.VISIBLE);
            isSearchable = true;

            // With UDP already connected and nothing found yet, a toast is shown. With UDP not
            // connected and an empty list, the status text is reset to the search prompt.
            if (UDPClient.getInstance().isConnected() && adapter.getItemCount() == 0) {
                ToastUtils.showShort(this, R.string.device_info_nonet);
            } else if (adapter.getItemCount() == 0) {
                viewBinding.tvSearchDevice.setText(R.string.search_device);
            }
            // When UDP is already connected, the first search goes out after 2 s. Otherwise only
            // connect is called and no search is queued here; the "5004" case in onEventMessage is
            // the other place that starts the loop.
            if (UDPClient.getInstance().isConnected()) {
                handler.sendEmptyMessageDelayed(0, 2 * 1000);
            } else {
                UDPClient.getInstance().connect(NetDispatchMsg.getInstance().getUDPCallback());
            }
        }
    }

    /**
     * Maps each connectivity broadcast to wifiState 2 when NetworkUtils reports a usable network
     * and to 0 otherwise, then refreshes the screen on the UI thread.
     */
    class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.println("onReceive action " + intent.getAction());
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isNet = NetworkUtils.checkState_23orNew(DeviceLinkActivity.this);
                LogUtils.println("网络发生变化： " + isNet);
                if (isNet) {
                    wifiState = 2;
                } else {
                    wifiState = 0;
                }
                runOnUiThread(() -> refreshWifiView());
            }
        }
    }

    // 可搜索时周期性广播设备搜索命令
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each step sends one search broadcast and queues the next one 5 s later. Once
            // isSearchable is false, the step sends nothing and does not re-queue, which ends the
            // loop.
            if (isSearchable) {
                // Command ids come from ApiCmd.CMD_14_03, the same name the reply case in
                // onEventMessage matches on, and the payload is null.
                UDPClient.getInstance().sendMsg(ApiCmd.CMD_14_03.getCmd1(), ApiCmd.CMD_14_03.getCmd2(), (byte) 0, null);
                handler.sendEmptyMessageDelayed(0, 5000);
            }
            return false;
        }
    });

    /**
     * Listens only for CONNECTIVITY_ACTION; the call inside is the Context overload, not this
     * method.
     */
    private void registerReceiver() {
        receiver = new WifiBroadcastReceiver();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMeaasge meaasge) {
        // The cast runs before the switch, so any event delivered to this screen must carry
        // NetData or null as its data, or a ClassCastException is thrown.
        NetData netData = (NetData) meaasge.getData();
        switch (meaasge.getCode()) {
            case "5004":
                // Starts the search loop 1.5 s later; it only sends if isSearchable is still true
                // when the message is handled.
                handler.sendEmptyMessageDelayed(0, 1500);

                break;
            case "CMD_14_03":
                // Decodes the reply bytes from offset through offset plus len into a SearchDevice.
                // Each text field is then trimmed, and trim also strips NUL characters because
                // they sort below space.
                SearchDevice device = PayloadDecoder.resolve(netData.data, netData.offset, netData.len, SearchDevice.class, true);
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.ip = netData.ip;
                deviceInfo.dev_id = device.dev_id;
                deviceInfo.name = new String(device.dev_name).trim();
                deviceInfo.type = new String(device.dev_type).trim();
                // The scopes (Linux) report a model listed in DEVICE_HARDWARE_TYPE; anything else is taken as Android.
                deviceInfo.devType = Constants.DEVICE_HARDWARE_TYPE.keySet().stream().anyMatch(deviceInfo.type::startsWith) ? DeviceInfo.DevType.Linux : DeviceInfo.DevType.Android;
                // hardVersion feeds both the firmware version on the info page and the comparison
                // in updateApkVersion.
                deviceInfo.hardVersion = new String(device.hardwareVersion).trim();
                deviceInfo.serial_number = new String(device.serial_number).trim();
                deviceInfo.FPGAVersion = new String(device.FPGAVersion).trim();
                deviceInfo.dateTime = new String(device.ProduceTime).trim();
                LogUtils.println("发现新设备：" + netData.ip + ", " + device.toString());
                // EventBus already runs this on the main thread, so the block runs at once. Each
                // reply is appended, and nothing here checks whether the device is already listed.
                runOnUiThread(() -> {
                    viewBinding.tvSearchDevice.setText(R.string.find_device);
                    adapter.addItem(deviceInfo);
                    adapter.notifyDataSetChanged();
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewBinding.title.ivBack) {//返回键
            finish();
        } else if (v == viewBinding.tvSet) {//设置
            // Opens the system Wi-Fi settings; coming back triggers onResume, which refreshes the
            // view.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        } else if (v == viewBinding.title.tvSubTitle) {//刷新
            // Refresh re-runs refreshWifiView with the current wifiState without waiting for a new
            // broadcast.
            refreshWifiView();
        }
    }

    //检查设备固件版本，有新版本时显示固件升级对话框
    public void updateApkVersion(DeviceInfo deviceInfo) {
        // This loading dialog stays up until the request ends in either callback.
        RxDialogLoading mRxDialogLoading = new RxDialogLoading(this);
        mRxDialogLoading.show();
        // Stores the flag type for every DEVICE_HARDWARE_TYPE key that prefixes the device type,
        // so with several matches the last one iterated wins. With no match, the flag type stored
        // for an earlier device is what gets sent.
        Constants.DEVICE_HARDWARE_TYPE.forEach((k, v) -> {
            if (deviceInfo.type.startsWith(k)) {
                AppDataStoreDao.DSVar.setLastConnectDeviceHardwareFlagTypeDSVar(v);
                AppDataStoreDao.DSVar.setLastConnectDeviceHardwareVersionDSVar(deviceInfo.hardVersion);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("flagType", AppDataStoreDao.DSVar.getLastConnectDeviceHardwareFlagTypeDSVar());
        OkHttpUtil.getDataAsync("http://firmware-server.example:8082/service/rs/v1/DetectFirmware", params, "hardware", new OkHttpUtil.ResultCallback<VersionBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort(DeviceLinkActivity.this, R.string.net_error);
                mRxDialogLoading.dismiss();
            }

            @Override
            public void onResponse(VersionBean detectAppVO) {
                mRxDialogLoading.dismiss();
                if (detectAppVO != null) {
                    // A null or empty fileVersion only closes the loader, with no message to the
                    // user.
                    if (!TextUtils.isEmpty(detectAppVO.fileVersion)) {
                        // Versions are compared as strings by their last five characters, or the
                        // whole string when shorter. For example, server "V2.0.10305" gives
                        // "10305" and device "V2.0.10201" gives "10201"; compareTo is positive, so
                        // the update dialog shows. Digit strings of equal length compare
                        // numerically this way.
                        String serverVer = detectAppVO.fileVersion.substring(Math.max(0, detectAppVO.fileVersion.length() - 5));
                        String localVer = deviceInfo.hardVersion.trim().substring(Math.max(0, deviceInfo.hardVersion.trim().
                                length() - 5));
                        int compare = serverVer.compareTo(localVer);
                        // Equal suffixes fall back to comparing the full strings, so "V3.0.10201"
                        // still counts as newer than "V2.0.10201".
                        if ((compare > 0) || (compare == 0 && detectAppVO.fileVersion.compareTo(deviceInfo.hardVersion.trim()) > 0)) {//需要更新
                            AppDataStoreDao.DSVar.setCurrentHardwareFileMD5DSVar(detectAppVO.md5);
                            HardwareNewerDialog newerDialog = new HardwareNewerDialog(DeviceLinkActivity.this, detectAppVO.fileName,
                                    detectAppVO.fileVersion, AppDataStoreDao.DSVar.getLastConnectDeviceHardwareFlagTypeDSVar(), detectAppVO.fileSize,
                                    "https://hangzhou7.zos.ctyun.cn/update/firmware.tar");
                            newerDialog.show();
                        } else {
                            new ApkUpdateNewestDialog(context).show();//已经是最新的版本了，当前版本可为最新
                        }
                    }
                } else {
                    ToastUtils.showShort(DeviceLinkActivity.this, R.string.net_error);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping ends the search loop; onResume then calls refreshWifiView, which starts it
        // again if Wi-Fi is usable.
        isSearchable = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The UDP client is closed only here and on Wi-Fi loss; onStop leaves it open.
        UDPClient.getInstance().close();
        unregisterReceiver(receiver);
    }
}
