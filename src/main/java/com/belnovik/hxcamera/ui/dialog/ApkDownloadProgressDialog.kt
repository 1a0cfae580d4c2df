/*
 * Shows a non-cancelable dialog that downloads an APK through OkHttpUtil with resume support, then
 * hands the finished file to the system installer. onCreate builds the view and then starts
 * collecting btnState. A StateFlow delivers its current value on collect, so the initial false
 * starts the download at once. Each pause cancels the tagged request, and each resume calls
 * downApkFile again, which continues from the saved byte offset. When the file is done, either
 * already at full size or with progress reaching 100%, the dialog opens ApkUpdateConfirmDialog and
 * closes itself.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkDownloadProgressBinding
import com.belnovik.hxcamera.model.listener.ProgressListener
import com.belnovik.hxcamera.model.repository.FileDownloadBreakPointHelper
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.utils.getMainScope
import com.belnovik.hxcamera.utils.OkHttpUtil
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Request

/** apk安装包下载进度条弹框 */
class ApkDownloadProgressDialog(
    val mContext: Context,
    val fileName:String,
    val versionName:String,
    val fileSize:Long,
    val apkDownloadUrl: String,
) : Dialog(mContext, R.style.SetDialog) {
    private lateinit var viewBinding: DialogApkDownloadProgressBinding

    private var isPause = false
    /**
     * Setting true from any path means pause: the collector cancels the request and shows the
     * continue text. Setting a value equal to the current one emits nothing.
     */
    private val btnState = MutableStateFlow(isPause)
    /**
     * Confirm clicks within 3000 ms of the last accepted click are ignored.
     */
    private var lastOnClickTime: Long = 0

    private var destFileDir: String? = null
    /**
     * Bytes already on disk when the current request began. They are added to the request's own
     * counts so progress covers the whole file.
     */
    private var breakPoints = 0L
    /**
     * Full file size, fixed by the first onPreExecute call.
     */
    private var mContentLength = 0L
    private var mTotalBytes = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        viewBinding = DialogApkDownloadProgressBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        //设置文字
        viewBinding.btnConfirm.text = mContext.getText(R.string.file_download_pause)
        /** 设置点击外围不消失 */
        setCanceledOnTouchOutside(false)
        /** 设置点击返回按键不消失 */
        setCancelable(false)
        viewBinding.btnCancel.setOnClickListener {
            OkHttpUtil.cancelTag(TAG_APK_DOWNLOAD)
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            if(System.currentTimeMillis() - lastOnClickTime> 3000) {
                lastOnClickTime = System.currentTimeMillis()
                isPause = !isPause
                btnState.value = isPause
            }
        }
    }

    private fun initData() {
        getMainScope().launch {
            btnState.onEach {isPause->
                viewBinding.btnConfirm.text = if (isPause){
                    mContext.getText(R.string.file_download_continue)
                }else {
                    mContext.getText(R.string.file_download_pause)
                }
                viewBinding.tvState.text = if (isPause){
                    mContext.getText(R.string.file_download_pause).toString()+"..."
                }else {
                    mContext.getText(R.string.file_download)
                }

                // Pausing only cancels the request, and resuming starts a fresh request from the
                // saved offset.
                if(isPause) {
                    OkHttpUtil.cancelTag(TAG_APK_DOWNLOAD)
                } else{
                    downApkFile()
                }

            }.collect()
        }

    }

    private fun downApkFile() {
        val apkFileName = versionName+"-"+fileName
        // A name holding a path separator or NUL is refused and the state switches to paused, so
        // the file cannot land outside the download directory.
        if (apkFileName.contains(File.separatorChar) || apkFileName.contains('\u0000')) {
            LogUtils.println("invalid apk file name: $apkFileName")
            btnState.value = true
            return
        }
        destFileDir = Constants.apkFileDownloadPath+apkFileName
        val fileDir = File(Constants.apkFileDownloadPath)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val apkFile = File(destFileDir!!)
        // A file that already has the expected size skips the download.
        if (apkFile.exists() && apkFile.length() == fileSize) {
            //安装
            apkConfirmUpdateDialog()
        } else {
            val contentRange = FileDownloadBreakPointHelper.getBreakPointInfo(destFileDir!!)
            if (contentRange.contains("bytes")) {
                // Parses the start offset: "bytes=1024-" becomes "1024-" and then 1024.
                breakPoints = contentRange.substringAfter('=').substringBefore('-').toLong()
            } else {
                // With no saved range, every file in the download directory is deleted so the
                // download starts from byte zero.
                fileDir.listFiles()?.forEach {
                    it.delete()
                }
            }
            OkHttpUtil.downloadFileAsync(apkDownloadUrl, TAG_APK_DOWNLOAD,destFileDir, contentRange,
                object :
                    OkHttpUtil.ResultCallback<String>() {
                    // An error switches to the paused state, so the user can resume with the
                    // continue button.
                    override fun onError(request: Request, e: Exception?) {
                        btnState.value =true
                        if (e != null) {
                            LogUtils.println(e.stackTraceToString())
                        }
                    }
                    override fun onResponse(response: String?) {
                        if (response != null) {
                            LogUtils.println(response)
                        }
                    }
                },object : ProgressListener{
                    override fun onPreExecute(contentLength: Long) {
                        // Later resumes report only the remaining length, so the total is set
                        // once. For example, 3072 bytes left after a 1024-byte break point gives
                        // 4096, which is a max of 4 in KiB units.
                        if (mContentLength == 0L) {
                            mContentLength = contentLength + breakPoints
                            viewBinding.progressBar.max = (mContentLength / 1024).toInt()
                        }
                    }

                    override fun update(totalBytes: Long, done: Boolean) {
                        mTotalBytes = totalBytes + breakPoints
                        // Progress and max are both kept in KiB so they fit in an Int.
                        viewBinding.progressBar.progress = (mTotalBytes / 1024).toInt()
                        getMainScope().launch{
                            val progress = viewBinding.progressBar.progress
                            val max = viewBinding.progressBar.max
                            // For example, 2 of 4 KiB gives 50%. With a max of 0 the text reads
                            // 100% only once done.
                            val percentStr = "${if (max > 0) progress * 100 / max else if (done) 100 else 0}%"
                            viewBinding.tvProgress.text = percentStr
                            // The install prompt appears only when the update is done and the
                            // integer percent reaches 100.
                            if (done&&percentStr=="100%") {
                                //安装
                                apkConfirmUpdateDialog()
                            }
                        }

                    }
                })
        }
    }

    private fun apkConfirmUpdateDialog() {
        ApkUpdateConfirmDialog(mContext,R.string.file_download_finish)
        {
            installApk()
        }.show()
        // This dialog closes right after the confirm dialog is shown.
        dismiss()
    }

    private fun installApk() {
        val apkFile = File(destFileDir)
        // Shares the file as a content URI from FileProvider under this authority, which has to
        // match the app's provider declaration.
        val uriForFile = FileProvider.getUriForFile(mContext,
            "com.belnovik.hxcamera.fileprovider", apkFile)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
        // The grant flags let the receiving installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        mContext.startActivity(intent)
    }
    companion object {
        /**
         * The same tag starts the request and is used to cancel it on pause or cancel.
         */
        const val TAG_APK_DOWNLOAD = "tag_apk_download"
    }

}
