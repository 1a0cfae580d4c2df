/*
 * Uploads the firmware file whose path is in AppDataStoreDao.DSVar.currentHardwareFilePathDSVar to
 * the device over FTP, saving it as Firmware.tar in the root directory, and shows the percentage
 * sent. The upload starts on the IO dispatcher as soon as the dialog is created. It sets the FTP
 * server (address from HttpRequestPara.getServerIP, port 21), pauses 200 ms, then uploads. Every
 * view change from the upload callback is launched back on getMainScope(). On success the dialog
 * closes and onDismiss runs.
 */
package com.belnovik.hxcamera.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.belnovik.clientlib.ftp.FtpClient
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogHardwareUploadBinding
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.HttpRequestPara
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.utils.getMainScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HardwareUploadDialog(val mContext: Context, val onDismiss: () -> Unit) : Dialog(mContext, R.style.SetDialog) {
    @Volatile
    var isCancel = false
    private lateinit var viewBinding: DialogHardwareUploadBinding
    private val FTP_SAVE_FILE_NAME = "Firmware.tar"


    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        viewBinding = DialogHardwareUploadBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        setCanceledOnTouchOutside(false)
        // With back and outside taps off, Cancel is the only way to close the dialog before the
        // upload ends. onDismiss is not called on that path.
        setCancelable(false)
        viewBinding.btnCancel.setOnClickListener {
            // This does not stop the transfer itself; the callback closes the FTP connection on
            // its next in-progress report.
            isCancel = true
            dismiss()
        }



    }


    private fun initData() {


        viewBinding.progressBar.max = 100

        getMainScope().launch(Dispatchers.IO) {
            FtpClient.getInstance().setFtpParam(HttpRequestPara.getServerIP(mContext), 21, "<ftp-user>", "<ftp-password>")




            delay(200)


            FtpClient.getInstance().uploadSingleFile(File(AppDataStoreDao.DSVar.currentHardwareFilePathDSVar), "/",FTP_SAVE_FILE_NAME){ status, current, file ->
                // 上传成功后
                if (status == "ftp文件上传成功") {

                    getMainScope().launch {
                        viewBinding.progressBar.progress = 100
                        viewBinding.tvProgress.text = 100.toString() + "%"

                        dismiss()
                        onDismiss()

                    }
                    LogUtils.println("upload-----shanchuan--successful")
                    // Leaves the callback so the in-progress branch below is not also checked for
                    // this report.
                    return@uploadSingleFile
                }

                if (status == "ftp文件正在上传") {

                    if (isCancel) {
                        FtpClient.getInstance().closeConnect()
                    }
                    // Float division keeps the fraction. For example, 512 of 2048 bytes gives 0.25
                    // * 100 = 25, where Long division would stay at 0 until the last byte.
                    val progress = (current.toFloat() / file.length() * 100).toInt()
                    getMainScope().launch {

                        viewBinding.progressBar.progress = progress
                        viewBinding.tvProgress.text = progress.toString() + "%"

                    }

                    LogUtils.println("upload-----shangchuan---" + progress + "%")


                }
            }

        }

    }

}
