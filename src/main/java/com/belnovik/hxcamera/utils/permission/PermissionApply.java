/*
 * Requests Android runtime permissions for an activity and runs a stored callback once they are
 * granted. Each request stores its callback under a fixed request code, and the callback fires at
 * once when the permission is already held. The activity must forward onRequestPermissionsResult
 * here so a later grant can find the callback by that code. A denial instead shows a
 * non-cancelable dialog whose confirm button opens the app's system settings page.
 */
package com.belnovik.hxcamera.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.belnovik.hxcamera.R;

import java.util.HashMap;

public class PermissionApply {
    /**
     * Request codes are passed to the system and come back in onRequestPermissionsResult, where
     * they select the stored callback.
     */
    private static final int REQUEST_GROUP=0x10;//请求权限组
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE=0x02;//允许写外部存储
    private static final int REQUEST_CAMERA=0x03;//允许读相机的权限
    private static final int REQUEST_AUDIO=0x04;//允许读录音的权限
    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE= Manifest.permission.WRITE_EXTERNAL_STORAGE;//写外部存储
    private static final String PERMISSION_CAMERA=Manifest.permission.CAMERA;//相机权限
    private static final String PERMISSION_AUDIO=Manifest.permission.RECORD_AUDIO;//录音权限

    private PermissionUtil permissionUtil;
    private Activity mActivity;

    /**
     * Keyed by request code, so a second request of the same kind replaces the earlier callback.
     */
    HashMap<Integer, OnPermissResponse> permissionResponses = new HashMap<>();//存储页面响应

    //构造
    public PermissionApply(Activity activity) {
        mActivity=activity;
        permissionUtil = new PermissionUtil();
    }

    //权限组申请
    public void requestPermissionGroup(String[] permissions, OnPermissResponse onPermissResponse) {
        permissionResponses.put(REQUEST_GROUP, onPermissResponse);
        // A true result runs the callback at once; otherwise it waits for the result forwarded
        // from the activity.
        if (permissionUtil.requestPermission(permissions, REQUEST_GROUP, mActivity)) {
            callBack(REQUEST_GROUP);
        }
    }

    //请求SD卡权限
    public void requestSDCardPermission(OnPermissResponse onPermissResponse) {
        permissionResponses.put(REQUEST_WRITE_EXTERNAL_STORAGE, onPermissResponse);
        if (permissionUtil.requestPermission(new String[]{PERMISSION_WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_EXTERNAL_STORAGE, mActivity)) {
            callBack(REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    //请求相机权限
    public void requestCameraPermission(OnPermissResponse onPermissResponse) {
        permissionResponses.put(REQUEST_CAMERA, onPermissResponse);
        if (permissionUtil.requestPermission(new String[]{PERMISSION_CAMERA},
                REQUEST_CAMERA, mActivity)) {
            callBack(REQUEST_CAMERA);
        }
    }

    //请求麦克风权限
    public void requestAudioPermission(OnPermissResponse onPermissResponse) {
        permissionResponses.put(REQUEST_AUDIO, onPermissResponse);
        if (permissionUtil.requestPermission(new String[]{PERMISSION_AUDIO},
                REQUEST_AUDIO, mActivity)) {
            callBack(REQUEST_AUDIO);
        }
    }

    //请求权限页回调
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial only shows the dialog, and the stored callback is not called.
        if (!permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // 没有权限，弹出弹窗，点击确认，打开系统应用设置
            showTipsDialog();
        } else {
            callBack(requestCode);
        }
    }


    //权限同意后回调接口
    public interface OnPermissResponse {
        void onPermissionSuccess();
    }
    //权限同意后调用回调接口方法
    private void callBack(int requestCode) {
        // An unknown request code finds no callback and nothing happens.
        OnPermissResponse onPermissResponse = permissionResponses.get(requestCode);
        if (onPermissResponse != null) {
            onPermissResponse.onPermissionSuccess();
        }
    }

    //弹出弹窗
    private void showTipsDialog() {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick cancel or
        // confirm.
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(mActivity.getString(R.string.tip))
                .setMessage(mActivity.getString(R.string.tip_text))
                .setNegativeButton(mActivity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                .setPositiveButton(mActivity.getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //跳转到设置页
                                startAppSettings();
                            }
                        }).show();
        // Buttons exist only after show(), which is why their colors are set after it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mActivity.getColor(R.color.color_3270f6));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mActivity.getColor(R.color.color_3270f6));
    }

    //打开系统应用设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }



}
