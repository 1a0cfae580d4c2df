/*
 * Shows temperature records fetched from the device. initData sends CMD_02_24. The reply arrives
 * in onEventMessage, and its payload bytes name a remote file. On an IO scope the activity
 * connects over FTP, downloads that file into the cache "temp" folder and reads its lines. On the
 * main thread it appends them to dataList, which it shares with TempAdapter, and shows the last
 * line as the current value. onDestroy logs the FTP client out.
 */
package com.belnovik.hxcamera.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityInnerTempBinding
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.ui.adapter.TempAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading
import com.belnovik.hxcamera.utils.FTPUtilsKtNew
import com.belnovik.hxcamera.utils.HttpRequestPara
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.ioScope
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPFile

class InnerTempActivity : BaseActivity<ActivityInnerTempBinding>() {
    private var mRxDialogLoading: RxDialogLoading? = null
    private lateinit var adapter: TempAdapter
    /**
     * The same list instance is handed to TempAdapter, so changes must happen on the main thread
     * and be followed by a notify call.
     */
    private val dataList = ArrayList<String>()
    private var ftpPath = ""

    override fun getBinding(): ActivityInnerTempBinding {
        return ActivityInnerTempBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The download folder is fixed here, before any reply can arrive. The !! throws if
        // external storage is unavailable.
        ftpPath = externalCacheDir!!.path + File.separator + "temp"
        adapter = TempAdapter(this, dataList)
        viewBinding.title.ivBack.setOnClickListener { finish() }
        viewBinding.rv.layoutManager = LinearLayoutManager(this)
        viewBinding.rv.adapter = adapter
        viewBinding.title.tvTitle.text = "温度"
    }

    override fun initData() {
        mRxDialogLoading = RxDialogLoading(this)
        //下载最新的温度数据记录
        ApiRequest.sendCmdRequest(ApiCmd.CMD_02_24)
    }

    /**
     * 从FTP下载 remotePath 到本地 ftpPath 目录
     */
    private suspend fun downLoadFtpFiles(remotePath: String): List<FTPFile> =
        withContext(Dispatchers.IO) {
            FTPUtilsKtNew.downloadFile(
                remotePath, ftpPath
            )
        }


    //退出本页面之后，取消链接
    override fun onDestroy() {
        super.onDestroy()
        // GlobalScope lets the logout run on IO after the activity is gone, since network calls
        // cannot run on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            FTPUtilsKtNew.logout()
        }
    }

    override fun onEventMessage(eventObject: EventBusMeaasge) {
        super.onEventMessage(eventObject)
        // A safe cast gives null for other payload types. The !! below then throws if a CMD_02_24
        // event carries no NetData or no bytes.
        val netData = eventObject.data as? NetData
        if (eventObject.code == ApiCmd.CMD_02_24.flag) {
            val data = netData!!.data
            // The reply body is the remote file path, decoded as UTF-8.
            val remoteFileName = String(data!!, Charsets.UTF_8)
            //下载ftp文件,需要FTP的IP地址
            ioScope.launch {
                val ip = HttpRequestPara.getServerIP(this@InnerTempActivity)
                FTPUtilsKtNew.initFtpClient(ip, Constants.FTP_FILE_PORT, "admin", "admin")
                if (FTPUtilsKtNew.connectFtp()) {
                    // The local name is fixed, so each download replaces the previous copy.
                    val file = File(ftpPath + "/cpu_temp.txt")
                    file.parentFile?.mkdirs()
                    // Deleting first keeps content from an earlier download from surviving if this
                    // one writes nothing.
                    if (file.exists()) {
                        file.delete() //删除旧的
                    }
                    val success = FTPUtilsKtNew.downloadFile(
                        file, remoteFileName
                    )
                    if (success) {
                        val lines = ArrayList<String>()
                        BufferedReader(FileReader(file)).use { br ->
                            var line: String? = null
                            while (br.readLine().also { line = it } != null) {
                                lines.add(line!!)
                            }
                        }
                        // The list and views may only be touched on the main thread.
                        withContext(Dispatchers.Main) {
                            // Lines are appended, not replaced. Two replies of 3 lines each leave
                            // 6 rows.
                            dataList.addAll(lines)
                            if (dataList.isNotEmpty()) {
                                // The last line of the file is taken as the latest reading.
                                viewBinding.tvTemp.text = dataList[dataList.size - 1]
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                    LogUtils.println("下载文件：$success")
                }
                else {
                    // A failed connection only shows a toast. The list keeps whatever it already
                    // held.
                    withContext(Dispatchers.Main){
                        ToastUtils.showShort(this@InnerTempActivity,R.string.file_net_error)
                    }
                }

            }
        }
    }

}
