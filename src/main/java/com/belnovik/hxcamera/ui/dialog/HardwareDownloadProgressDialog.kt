/*
 * Shows a firmware download dialog that can pause and resume a download, and offers the install
 * step once a complete file is on disk. The pause/continue button toggles a StateFlow, and
 * initData collects it. Each false value starts or resumes the download, and each true value
 * cancels the running request by its tag. When a download finishes, or a complete file already
 * exists, the dialog swaps itself for a confirm dialog. That dialog then leads to a prompt to open
 * Wi-Fi settings.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings.ACTION_WIFI_SETTINGS
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.databinding.DialogApkDownloadProgressBinding
import com.belnovik.hxcamera.model.listener.ProgressListener
import com.belnovik.hxcamera.model.repository.FileDownloadBreakPointHelper
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar.currentHardwareFileFlagTypeDSVar
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar.currentHardwareFilePathDSVar
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar.currentHardwareFileVersionDSVar
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar.isHaveNeedSendFileDSVar
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.utils.getMainScope
import com.belnovik.hxcamera.utils.OkHttpUtil
import com.belnovik.hxcamera.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * 固件下载弹窗
 */
class HardwareDownloadProgressDialog(
    val mContext: Context,
    val fileName: String,
    val versionName: String,
    val type: String,
    val fileSize: Long,
    val firmwareDownloadUrl: String
) : Dialog(mContext, R.style.SetDialog) {
    companion object {
        /**
         * Tag shared by the download request and by every cancel call, so pause and cancel stop
         * only this download.
         */
        const val TAG_HARDWARE_DOWNLOAD = "tag_hardware_download"
    }

    private var destFileDir: String? = null

    private var lastOnClickTime: Long = 0

    //是否暂停下载
    private var isPause = false

    /**
     * Bytes already on disk from an earlier partial download, read from the stored Content-Range
     * value.
     */
    private var breakPoints: Long = 0

    /**
     * Starts as false, so collecting it in initData launches the download as soon as the dialog is
     * created.
     */
    private val btnState = MutableStateFlow(isPause)
    lateinit var viewBinding: DialogApkDownloadProgressBinding
    /**
     * Full file size in bytes, set once by the first onPreExecute so a resume does not shrink it.
     */
    private var mContentLength: Long = 0
    private var mTotalBytes: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

     private fun initView() {
        viewBinding = DialogApkDownloadProgressBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        viewBinding.btnConfirm.setText(mContext.getText(R.string.file_download_pause))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        viewBinding.btnCancel.setOnClickListener {
            // Aborts the in-flight request before closing; the partial file stays on disk.
            OkHttpUtil.cancelTag(TAG_HARDWARE_DOWNLOAD)
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            // Taps within 3000 ms of the last accepted tap are ignored, which limits
            // cancel/restart churn.
            if (System.currentTimeMillis() - lastOnClickTime > 3000) {
                lastOnClickTime = System.currentTimeMillis()
                isPause = !isPause
                btnState.value = isPause
            }
        }
    }

    private fun initData() {
        getMainScope().launch {
            btnState.onEach {
                viewBinding.btnConfirm.setText(
                    if (it) {
                        mContext.getText(R.string.file_download_continue)
                    } else {
                        mContext.getText(R.string.file_download_pause)
                    }
                )
                viewBinding.tvState.setText(
                    if (it) {
                        "${mContext.getText(R.string.file_download_pause)}..."
                    } else {
                        mContext.getText(R.string.file_download)
                    }
                )
                if (it) {
                    // Pausing only cancels the request. Resuming calls downFirmwareFile again,
                    // which continues from the saved break point.
                    OkHttpUtil.cancelTag(TAG_HARDWARE_DOWNLOAD)
                } else {
                    downFirmwareFile()
                }
            }.collect()
        }
    }

    fun downFirmwareFile() {
        currentHardwareFileVersionDSVar = versionName
        currentHardwareFileFlagTypeDSVar = type
        // Joined with no separator before fileName, e.g. version "1.2", type "A", name "fw.bin"
        // gives path prefix + "1.2_Afw.bin".
        destFileDir = Constants.firmwareFileDownloadPath + versionName + "_" + type + fileName
        val folder = File(Constants.firmwareFileDownloadPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val destFile = File(destFileDir!!)
        // The version and type checks read values assigned just above, so they pass whenever
        // versionName and type are non-empty. The file-length match is what decides whether to
        // skip the download.
        if (destFile.exists() && destFile.length() == fileSize && !TextUtils.isEmpty(
                currentHardwareFileVersionDSVar
            ) && !TextUtils.isEmpty(currentHardwareFileFlagTypeDSVar)
        ) {
            currentHardwareFilePathDSVar = destFileDir!!
            // 文件已存在 且大小一直， 且版本和文件的flag不为null，
            apkConfirmUpdateDialog()
        } else {
            // 1.查询本地下载的固件 记录下断点的长度
            val contentRange = FileDownloadBreakPointHelper.getHardwareBreakPointInfo(destFileDir!!)

            // A value such as "bytes=1024-" yields breakPoints 1024 via the text between '=' and
            // '-'.
            if (contentRange.contains("bytes")) {
                // contentRange里截取数字
                breakPoints = contentRange.substringAfter('=').substringBefore('-').toLong()
            } else {
                // With no break point, every file in the firmware folder is deleted, including
                // other versions, so the download starts fresh.
                folder.listFiles()?.forEach {
                    it.delete()
                }
            }
            // 2. 执行断点下载 实现对文件流的下载
            OkHttpUtil.downloadFileAsync(firmwareDownloadUrl,
                TAG_HARDWARE_DOWNLOAD,
                destFileDir,
                contentRange,
                object : OkHttpUtil.ResultCallback<String?>() {
                override fun onError(request: Request?, e: Exception?) {
                    ToastUtils.showShort(mContext, R.string.net_error)
                    // A failure flips the state to paused, so the button offers "continue" and the
                    // next tap retries.
                    isPause = true
                    btnState.value = isPause
                    e?.let { LogUtils.println(it.stackTraceToString()) }
                }

                override fun onResponse(response: String?) {
                    response?.let { LogUtils.println(it) }
                }
            }, object : ProgressListener {
                override fun onPreExecute(contentLength: Long) {
                    // contentLength covers only the bytes still to come, so breakPoints is added.
                    // E.g. 1024 already saved plus 9216 remaining gives 10240 bytes and a max of
                    // 10 KiB.
                    if (mContentLength == 0L) {
                        mContentLength = contentLength + breakPoints
                        viewBinding.progressBar.max = (mContentLength / 1024).toInt()
                    }
                }

                override fun update(totalBytes: Long, done: Boolean) {
                    mTotalBytes = totalBytes + breakPoints
                    // totalBytes counts only this session, so the break point is added before
                    // converting to KiB.
                    viewBinding.progressBar.progress = ((totalBytes + breakPoints) / 1024).toInt()
                    getMainScope().launch {
                        val percentStr =
                            (if (viewBinding.progressBar.max > 0) viewBinding.progressBar.progress * 100 / viewBinding.progressBar.max else if (done) 100 else 0).toString() + "%"
                        viewBinding.tvProgress.text = percentStr
                        if (done) {
                            // The confirm dialog opens only when the rounded percent is exactly
                            // 100.
                            if (percentStr == "100%") {
                                apkConfirmUpdateDialog()
                            }
                        }
                    }
                }
            })
        }
    }

    // 文件下载完后以及上次下载过文件可以直接点击点击升级的时候的弹窗
    fun apkConfirmUpdateDialog() {
        // The confirm callback shows the Wi-Fi tip and then dismisses. This dialog is also
        // dismissed right after the confirm dialog is shown.
        ApkUpdateConfirmDialog(mContext, R.string.file_download_finish, {
            showTipsDialog()
            dismiss()
        }).show()
        dismiss()
    }

    private fun showTipsDialog() {
        val alertDialog = AlertDialog.Builder(mContext)
            .setCancelable(false)
            .setTitle(mContext.getString(R.string.tip))
            .setMessage(mContext.getString(R.string.tip_text_connect_device))
            .setNegativeButton(mContext.getString(R.string.cancel)) { dialog, which ->
                // 不做任何事情
            }
            .setPositiveButton(mContext.getString(R.string.confirm)) { dialog, which ->
                isHaveNeedSendFileDSVar = true
                // The flag is stored before leaving for Wi-Fi settings, so the pending file send
                // is remembered.
                mContext.startActivity(Intent(ACTION_WIFI_SETTINGS))
            }
            .show()
        // Buttons are recoloured after show(), because AlertDialog creates its buttons only when
        // shown.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(mContext.getColor(R.color.color_main_second))
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(mContext.getColor(R.color.color_3270f6))
    }
}
