/*
 * Builds the five summary rows for a file screen and publishes them through a StateFlow. On the IO
 * dispatcher, four async tasks each summarise one folder under the app's external pictures or
 * movies directory, and a fifth adds a device row with empty fields. awaitAll then collects all
 * five results for one state update. Each folder summary stores the folder's path, its entry
 * count, its modified time, and a thumbnail path.
 */
package com.belnovik.hxcamera.vm

import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnovik.hxcamera.MyApplication
import com.belnovik.hxcamera.model.bean.FileBean
import com.belnovik.hxcamera.utils.FileUtil
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FileActivityVM : ViewModel() {

    // A new formatter on each use: the rows are read in parallel and SimpleDateFormat is not
    // thread-safe.
    private val mSimpleDateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyy.MM.dd HH:mm")

    private val _uiState = MutableStateFlow(emptyList<FileBean>())
    val uiState: StateFlow<List<FileBean>> = _uiState


    fun getFlieTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            // getExternalFilesDir may return null, for example when shared storage is unavailable;
            // getLocalFile then returns the bean without setting any of its fields.
            val myExternalMovieDir = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            val myExternalPhotoDir = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            val localLoop = async { getLocalFile(myExternalPhotoDir, FileUtil.PHONE_PIC) }
            val localRecord = async { getLocalFile(myExternalMovieDir, FileUtil.PHONE_MOV) }
            val transLoop = async { getLocalFile(myExternalPhotoDir, FileUtil.DEVICE_PIC) }
            val transRecord = async { getLocalFile(myExternalMovieDir, FileUtil.DEVICE_MOV) }
            val main = async { getDeviceFile(FileUtil.DEVICE_ACCESS) }

            // awaitAll keeps this list's order, so rows are always local pictures, local movies,
            // device pictures, device movies, then the device row, whichever task finishes first.
            val list1 = listOf(localLoop, localRecord, transLoop, transRecord, main)
            val tempList: List<FileBean> = list1.awaitAll()
            _uiState.value=tempList
        }
    }


    private fun getLocalFile(myDir: File?, flag: Int):FileBean {
        val tempFile = FileBean()
        if (myDir != null) {
            var length = 0
            var sortFiles: Array<File>? = null
            var imgPath = ""
            if (myDir.exists()) {
                // PHONE_PIC and PHONE_MOV read the LOCAL folder, PIC_REPORT reads DEVICE_REPORT,
                // and every other flag, including DEVICE_PIC and DEVICE_MOV, reads DEVICE.
                val fileName = when (flag) {
                    FileUtil.PHONE_PIC, FileUtil.PHONE_MOV -> FileUtil.LOCAL
                    FileUtil.PIC_REPORT -> FileUtil.DEVICE_REPORT
                    else -> FileUtil.DEVICE
                }
                // Only an entry whose name exactly equals fileName passes, so fileList holds at
                // most one folder.
                val fileList = myDir.listFiles(object : FilenameFilter {
                    override fun accept(dir: File?, name: String?): Boolean {
                        return TextUtils.equals(fileName, name)
                    }
                })
                if (null != fileList && fileList.isNotEmpty()) {
                    sortFiles = fileList[0].listFiles()
                    if (sortFiles != null && sortFiles.isNotEmpty()) {
                        // 取名称最大的子目录及其中名称最大的文件
                        var latestDir = sortFiles[0]
                        for (item in sortFiles) {
                            if (latestDir.name.compareTo(item.name) < 0) {
                                latestDir = item
                            }
                        }
                        val latestDirFiles = latestDir.listFiles()
                        if (latestDirFiles != null && latestDirFiles.isNotEmpty()) {
                            var latestFile = latestDirFiles[0]
                            for (item in latestDirFiles) {
                                if (latestFile.name.compareTo(item.name) < 0) {
                                    latestFile = item
                                }
                            }
                            imgPath = latestFile.path
                        }
                        // The count covers every entry directly inside the folder, files included,
                        // not the files inside latestDir.
                        length = sortFiles.size

                    }
                    tempFile.imgUrl = imgPath
                    tempFile.titleType = flag
                    // The time shown is the folder's last-modified time, not the time of the
                    // thumbnail file.
                    tempFile.time = mSimpleDateFormat.format(fileList[0].lastModified())
                    tempFile.num = length.toString()
                    tempFile.filePath = fileList[0].path

                } else {
                    tempFile.imgUrl = ""
                    tempFile.titleType = flag
                    tempFile.time = mSimpleDateFormat.format(Date())
                    tempFile.num = "0"
                    return tempFile
                }
            }
        }
        return tempFile
    }

    /**
     * Builds the device row with no lookup: only titleType carries data, and every other field is
     * an empty string.
     */
    private fun getDeviceFile(flag: Int):FileBean {
        val tempFile = FileBean()
        tempFile.imgUrl = ""
        tempFile.titleType = flag
        tempFile.time = ""
        tempFile.num = ""
        tempFile.filePath = ""
        return tempFile
    }

}
