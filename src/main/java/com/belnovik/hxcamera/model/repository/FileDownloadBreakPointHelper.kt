/*
 * Keeps resume state for two interrupted downloads, an APK and a firmware file, by storing the
 * partial file's path in DataStore-backed DSVar properties. A download records its path with the
 * add methods. Before a later download, the get methods are asked for an HTTP Range value. As a
 * side effect they clear stale state: a partial file belonging to another target is deleted, and a
 * stored path whose file has vanished is reset. The APK and firmware halves use separate keys but
 * follow the same steps.
 */
package com.belnovik.hxcamera.model.repository

import com.belnovik.hxcamera.utils.AppDataStoreDao.DSKeyString
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar
import java.io.File
import java.util.Locale

/**
 * APK文件下载断点帮助类
 * 提供断点续传相关的辅助方法
 */
object FileDownloadBreakPointHelper {

    /**
     * 添加APK断点信息
     * 将文件保存路径保存到DataStore中
     * @param savePath APK文件保存路径
     */
    @JvmStatic
    fun addBreakPointInfo(savePath: String) {
        DSVar.apkBreakPointInfoDSVar = savePath
    }

    /**
     * 移除APK断点信息
     * 将断点信息重置为"noBreakPoint"
     */
    @JvmStatic
    fun removeBreakPointInfo() {
        DSVar.apkBreakPointInfoDSVar = DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE
    }

    /**
     * 删除APK断点文件
     * 删除未下完的APK文件
     */
    fun removeBreakPointFile() {
        val saveFile = File(DSVar.apkBreakPointInfoDSVar)
        //删除未下完的文件
        if (saveFile.exists()) {
            // The result of delete is ignored, so a failed delete leaves the file in place
            // silently.
            saveFile.delete()
        }
    }

    /**
     * 获取APK断点信息
     * 检查目标路径是否与保存的断点路径匹配，并返回断点位置
     * @param targetPath 目标文件路径
     * @return 断点位置字符串，格式为"bytes=[起始字节]-"
     */
    fun getBreakPointInfo(targetPath: String): String {
        // Stays empty unless a matching partial file exists, so an empty result means there is
        // nothing to resume.
        var breakPointInfo = ""
        val apkBreakPointPath = DSVar.apkBreakPointInfoDSVar
        val apkBreakPointFile = File(apkBreakPointPath)
        // When the stored path differs from the target, only the partial file is deleted. The
        // stored path itself is left unchanged.
        if (apkBreakPointPath != DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE) {
            //判断是否属于该apk断点
            if (apkBreakPointPath != targetPath) {
                //不属于删除本地的未下完文件
                removeBreakPointFile()
            } else {
                //属于且未删除则判断是否下载完
                if (!apkBreakPointFile.exists()) {
                    // The stored path matches but the file is gone, so the stored info is reset
                    // and the result stays empty.
                    removeBreakPointInfo()
                } else {//本地存在未下载完文件则添加断点下载
                    // A 1048576-byte partial file gives "bytes=1048576-", asking the server to
                    // continue from that offset. The fixed locale keeps the number formatting
                    // independent of the device setting.
                    breakPointInfo =
                        String.format(Locale.CHINESE, "bytes=%d-", apkBreakPointFile.length())
                }
            }
        }
        return breakPointInfo
    }

    /**
     * 添加硬件固件断点信息
     * 将固件文件保存路径保存到DataStore中
     * @param savePath 固件文件保存路径
     */
    @JvmStatic
    fun addHardwareBreakPointInfo(savePath: String) {
        DSVar.hardwareBreakPointInfoDSVar = savePath
        // The path is also recorded as the current firmware file, a second key that
        // removeHardwareBreakPointInfo does not reset.
        DSVar.currentHardwareFilePathDSVar = savePath
    }

    /**
     * 移除硬件固件断点信息
     * 将断点信息重置为"noBreakPoint"
     */
    @JvmStatic
    fun removeHardwareBreakPointInfo() {
        DSVar.hardwareBreakPointInfoDSVar = DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE
    }

    /**
     * 删除硬件固件断点文件
     * 删除未下完的固件文件
     */
    fun removeHardwareBreakPointFile() {
        val saveFile = File(DSVar.hardwareBreakPointInfoDSVar)
        //删除未下完的文件
        if (saveFile.exists()) {
            saveFile.delete()
        }
    }

    /**
     * 获取硬件固件断点信息
     * 检查目标路径是否与保存的断点路径匹配，并返回断点位置
     * @param targetPath 目标文件路径
     * @return 断点位置字符串，格式为"bytes=[起始字节]-"
     */
    fun getHardwareBreakPointInfo(targetPath: String): String {
        // Same decision steps as getBreakPointInfo, but read from and cleared through the firmware
        // keys.
        var breakPointInfo = ""
        val hardwareBreakPointPath = DSVar.hardwareBreakPointInfoDSVar
        val hardwareBreakPointFile = File(hardwareBreakPointPath)
        if (hardwareBreakPointPath != DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE) {
            //判断是否属于该固件断点
            if (hardwareBreakPointPath != targetPath) {
                //不属于删除本地的未下完文件
                removeHardwareBreakPointFile()
            } else {
                //属于且未删除则判断是否下载完
                if (!hardwareBreakPointFile.exists()) {
                    removeHardwareBreakPointInfo()
                } else {//本地存在未下载完文件则添加断点下载
                    breakPointInfo = String.format(
                        Locale.CHINESE,
                        "bytes=%d-",
                        hardwareBreakPointFile.length()
                    )
                }
            }
        }
        return breakPointInfo
    }
}
