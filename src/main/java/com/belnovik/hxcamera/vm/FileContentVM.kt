/*
 * Lists a directory's files into LiveData, copies or deletes media files, and copies cache files
 * into local folders. Each job runs off the main thread: the listing, saving and deleting use
 * RxJava on the io scheduler with results handed back to the main thread, and save2Local uses a
 * coroutine on Dispatchers.IO. Finished save, delete and copy jobs each post a FileContentMessage
 * on the default EventBus. The list reaches observers only through getLiveData. dispose drops the
 * Rx subscriptions; the save2Local coroutine is tied to viewModelScope instead.
 */
package com.belnovik.hxcamera.vm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.DEL_DATA
import com.belnovik.hxcamera.model.bean.SAVE_DATA
import com.belnovik.hxcamera.model.bean.UPDATE_TOP_FILE_LIST
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FileContentVM : ViewModel() {
    /**
     * Written only from the main thread, through the observeOn step, because setting
     * LiveData.value from another thread throws.
     */
    private val _mListLiveData = MutableLiveData<List<FileContentBean>>()
    /**
     * Each getFileList call overwrites this, so dispose can only cancel the latest listing.
     */
    private var mDisposable: Disposable? = null
    private var mSaveDelDisposable: Disposable? = null

    fun getLiveData(): LiveData<List<FileContentBean>> = _mListLiveData

    @SuppressLint("CheckResult")
    fun getFileList(filePath: String, fileType: Int) {
        // Emits exactly one list and never calls onComplete.
        mDisposable = Observable.create<List<FileContentBean>> { emitter ->
            val list = ArrayList<FileContentBean>()
            val file = File(filePath)
            // A missing path gives an empty list, and so does a plain file, because listFiles
            // returns null for it. That empty list still replaces what observers show.
            if (file.exists()) {
                val childFiles = file.listFiles()
                if (!childFiles.isNullOrEmpty()) {
                    for (childFile in childFiles) {
                        val bean = FileContentBean()
                        bean.fileName = childFile.name
                        bean.imgUrl = childFile.path
                        // The caller's type is kept unless the extension matches. The match is
                        // case-sensitive, so "a.JPG" keeps fileType while "a.jpg" becomes
                        // DEVICE_PIC.
                        bean.fileType = fileType
                        when {
                            childFile.extension == "mp4" -> {
                                bean.fileType = FileUtil.DEVICE_MOV
                            }
                            childFile.extension == "jpg" || childFile.extension == "jpeg" -> {
                                bean.fileType = FileUtil.DEVICE_PIC
                            }
                            childFile.extension == "pdf" -> {
                                bean.fileType = FileUtil.PIC_REPORT
                            }
                        }
                        list.add(bean)
                    }
                }
            }
            // Runs on an io thread; observeOn moves delivery to the main thread before the value
            // is set.
            emitter.onNext(list)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t -> _mListLiveData.value = t })


    }

    @SuppressLint("CheckResult")
    fun saveMediaData(stringsPath: List<String>, mediaType: Int, context: Context) {
        // Saving and deleting share mSaveDelDisposable, so starting one while the other runs leaves
        // only the later one reachable by dispose().
        mSaveDelDisposable = Observable.create<Boolean> { emitter ->
            for (filePath in stringsPath)
                // Paths are saved one after another, and true is emitted once after the whole
                // batch.
                FileUtil.saveFile2Media(filePath, mediaType)
            emitter.onNext(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // One SAVE_DATA message and one toast per batch, posted on the main thread.
                val fileContentMessage = FileContentMessage()
                fileContentMessage.messageType = SAVE_DATA
                EventBus.getDefault().post(fileContentMessage)
                ToastUtils.showShort(context.getString(R.string.file_content_save_suss))
            })
    }

    @SuppressLint("CheckResult")
    fun delMediaData(stringsPath: List<String>, context: Context) {
        // Same shape as saveMediaData, but each path goes to FileUtil.deleteFiles and the message
        // is DEL_DATA.
        mSaveDelDisposable = Observable.create<Boolean> { emitter ->
            for (filePath in stringsPath)
                FileUtil.deleteFiles(filePath)
            emitter.onNext(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val fileContentMessage = FileContentMessage()
                fileContentMessage.messageType = DEL_DATA
                EventBus.getDefault().post(fileContentMessage)
                ToastUtils.showShort(context.getString(R.string.file_content_del_suss))
            })
    }

    /**
     * Copies each cache file, under its own name, into the device video folder or the image
     * folder. For example, "x/a.mp4" goes to getVideoPath(DEVICE) + "a.mp4" by plain string
     * joining.
     */
    fun save2Local(cachePath: List<String>) {
        viewModelScope.launch (Dispatchers.IO){
            try {
                for (filePath in cachePath) {
                    val cacheFile = File(filePath)
                    val localFile: File
                    // Suffix test is case-sensitive, so ".MP4" files go to the image folder.
                    if (filePath.endsWith(".mp4")) {
                        localFile = File(FileUtil.getVideoPath(FileUtil.DEVICE) + cacheFile.name)
                    } else {
                        localFile = File(FileUtil.getImageFilePath(FileUtil.DEVICE) + cacheFile.name)
                    }
                    // copyTo without overwrite throws FileAlreadyExistsException, an IOException,
                    // when the target exists; deleting first lets a repeated copy replace the
                    // file.
                    if (localFile.exists())
                        localFile.delete()
                    cacheFile.copyTo(localFile)
                }
            } catch (e: IOException) {
                // A cache file gone or a full disk ends the copying here, without the message.
                return@launch
            }
            // Reached only when every copy succeeded. The message is posted from the IO thread, so
            // subscribers receive it there unless their thread mode says otherwise.
            val fileContentMessage = FileContentMessage()
            fileContentMessage.messageType = UPDATE_TOP_FILE_LIST
            EventBus.getDefault().post(fileContentMessage)
        }
    }

    /**
     * Each disposable is checked for null and disposed state before dispose is called.
     */
    fun dispose(){
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        if (mSaveDelDisposable != null && !mSaveDelDisposable!!.isDisposed) {
            mSaveDelDisposable!!.dispose()
        }
    }
}
