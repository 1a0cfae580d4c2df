/*
 * Asks an update server for the newest app and firmware versions and shows the matching download
 * dialog when the server copy is newer. Each check goes through OkHttpUtil.getDataAsync, whose
 * callback receives a parsed VersionBean. The onCheckFinish callback tells the caller that the
 * check has ended. For the app, it runs only when no dialog is shown; for firmware, it runs on
 * every response before any comparison. Firmware versions are compared as strings against the
 * device version stored in DSVar: first the last five characters, then the full string on a tie.
 */
package com.belnovik.hxcamera.model.repository

import android.content.Context
import android.text.TextUtils
import com.belnovik.hxcamera.model.bean.VersionBean
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewerDialog
import com.belnovik.hxcamera.ui.dialog.HardwareNewerDialog
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar
import com.belnovik.hxcamera.utils.OkHttpUtil
import com.belnovik.hxcamera.utils.compareVersions
import com.belnovik.hxcamera.utils.getVersionName
import okhttp3.Request

/**
 * 软件更新仓库类
 * 负责处理应用内软件和硬件固件的版本检查和更新提示
 */
class SoftwareUpdateRepository {

    /**
     * 自动检查应用内软件更新
     * 
     * 通过网络请求检查服务器上的应用程序版本，如果有新版本则显示更新对话框
     * 
     * @param context 上下文，用于显示对话框和获取版本信息
     * @param onCheckFinish 请求失败或没有新版本时调用的回调函数
     */
    fun autoCheckApkVersion(context: Context, onCheckFinish: () -> Unit) {
        OkHttpUtil.getDataAsync(
            "http://update-api.example:8082/service/rs/v1/DetectApk", null, "apk",
            object : OkHttpUtil.ResultCallback<VersionBean?>() {
                override fun onError(request: Request?, e: Exception?) {
                    onCheckFinish()
                }

                override fun onResponse(response: VersionBean?) {
                    if (response != null) {
                        // A positive compareVersions result against the installed version name is
                        // taken as an update. A null body, an empty version or an equal or lower
                        // version ends in onCheckFinish.
                        if (!TextUtils.isEmpty(response.fileVersion)) {
                            //有新版本更新
                            if (compareVersions(response.fileVersion, getVersionName(context)) > 0) {
                                val newerDialog = ApkUpdateNewerDialog(
                                    context, response.fileName, response.fileVersion,
                                    response.fileSize, "https://download-storage.example/update/app.apk"
                                )
                                newerDialog.show()
                            } else {
                                onCheckFinish()
                            }
                        } else onCheckFinish()
                    } else onCheckFinish()
                }
            })
    }

    /**
     * 自动检查硬件固件更新
     * 
     * 通过网络请求检查服务器上的硬件固件版本，如果有新版本则显示更新对话框
     * 先比较版本号末尾的补丁版本，相同时再比较完整版本号
     * 
     * @param context 上下文，用于显示对话框
     * @param flagType 设备类型标识，用于区分不同类型的硬件
     * @param onCheckFinish 检查完成后的回调函数，无论是否有新版本都会调用
     */
    fun autoCheckHardwareVersion(context: Context, flagType: String, onCheckFinish: () -> Unit) {
        // flagType is the only request parameter, so the reply is specific to that device type.
        val params: MutableMap<String, String> = HashMap()
        params["flagType"] = flagType
        OkHttpUtil.getDataAsync(
            "http://update-api.example:8082/service/rs/v1/DetectFirmware",
            params,
            "hardware", object : OkHttpUtil.ResultCallback<VersionBean>() {
                override fun onError(request: Request, e: Exception) {
                    onCheckFinish()
                }

                override fun onResponse(response: VersionBean) {
                    // Runs before the comparison, so the caller is released even when a dialog
                    // follows.
                    onCheckFinish()
                    if (!TextUtils.isEmpty(response.fileVersion)) {
                        // The tails are compared lexicographically, so "00124" beats "00123". This
                        // matches numeric order only when both tails have the same width; a
                        // version shorter than five characters is compared whole.
                        val serverHardwarePatchVersion = response.fileVersion
                            .takeLast(5)
                        // Leading and trailing whitespace and control characters are trimmed
                        // before taking the tail, so trailing spaces cannot shift the five
                        // characters. The full-string comparison in the tie branch uses the
                        // untrimmed value.
                        val deviceHardwarePatchVersion = DSVar.lastConnectDeviceHardwareVersionDSVar
                            .trim { it <= ' ' }
                            .takeLast(5)
                        //硬件补丁版本号大于设备版本号
                        if (serverHardwarePatchVersion.compareTo(deviceHardwarePatchVersion) > 0) {
                            // The server MD5 is saved to DSVar before the dialog appears, in both
                            // branches that show it.
                            DSVar.currentHardwareFileMD5DSVar = response.md5
                            val newerDialog = HardwareNewerDialog(
                                context,
                                response.fileName,
                                response.fileVersion,
                                flagType,
                                response.fileSize,
                                "https://download-storage.example/update/firmware.tar"
                            )
                            newerDialog.show()
                        } else if (serverHardwarePatchVersion.compareTo(deviceHardwarePatchVersion) == 0) {
                            //相同补丁版本号
                            //服务器的版本号大于设备的版本号才更新
                            if (response.fileVersion
                                    .compareTo(DSVar.lastConnectDeviceHardwareVersionDSVar) > 0
                            ) {
                                // Reached only when the tails are equal and the full server string
                                // sorts after the stored device version. Otherwise nothing is
                                // shown, and onCheckFinish has already run.
                                DSVar.currentHardwareFileMD5DSVar = response.md5
                                val newerDialog = HardwareNewerDialog(
                                    context,
                                    response.fileName,
                                    response.fileVersion,
                                    flagType, response.fileSize,
                                    "https://download-storage.example/update/firmware.tar"
                                )
                                newerDialog.show()
                            }
                        }
                    }
                }
            })
    }
}
