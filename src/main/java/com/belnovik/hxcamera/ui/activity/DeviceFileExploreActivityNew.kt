/*
 * Lets the user browse a remote FTP media folder in a three-column grid, open subfolders, go back
 * up, and select, save or delete files. initData connects to the server and loads the root folder
 * through downLoadFtpFiles, which fills the shared mDatas list and refreshes the adapter. Later
 * changes arrive as EventBus messages in onEventMessage: title counts, save and delete completion,
 * folder opens and video requests. onBackPressed first leaves selection mode, then climbs one
 * folder at a time, and at the root logs out and closes. rxDialogLoading is shared: a save or a
 * phone-side delete shows it, and the SAVE_DATA or DEL_DATA event dismisses it.
 */
package com.belnovik.hxcamera.ui.activity

import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityDeviceFileBinding
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.DEL_DATA
import com.belnovik.hxcamera.model.bean.ON_DOWN_VIDEO
import com.belnovik.hxcamera.model.bean.REMOTE_DEL_DATA_SUCCESS
import com.belnovik.hxcamera.model.bean.SAVE_DATA
import com.belnovik.hxcamera.model.bean.UPDATE_CURRENT_FILE_LIST
import com.belnovik.hxcamera.model.bean.UPDATE_FILE_LIST
import com.belnovik.hxcamera.model.bean.UPDATE_TITLE
import com.belnovik.hxcamera.ui.adapter.DeviceFileExploreFileContentAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading
import com.belnovik.hxcamera.utils.FTPUtilsKtNew
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.HttpRequestPara
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.permission.PermissionApply
import com.belnovik.hxcamera.utils.recyclerviewscroll.BaseRvOnScrollListener
import com.belnovik.hxcamera.utils.recyclerviewscroll.GlideOnRvScrollStateChangedListener
import com.belnovik.hxcamera.vm.FileContentVM
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceFileExploreActivityNew : BaseActivity<ActivityDeviceFileBinding>() {

    /**
     * Loading dialog for save and delete, kept in a field so the matching EventBus message can
     * dismiss it later.
     */
    private var rxDialogLoading: RxDialogLoading? = null
    private var apply: PermissionApply? = null

    private var mediaTypeName: String? = null
    private var mContentVM: FileContentVM? = null

    var mFileAdapter: DeviceFileExploreFileContentAdapter? = null
    /**
     * Media type read from the intent extras. The adapter and the save and delete calls use it,
     * and it decides whether a delete goes to the device or to the phone.
     */
    private var fileType = 0
    /**
     * Tracks whether the next tap on select-all should check or uncheck every entry. UPDATE_TITLE
     * messages keep it in step with the adapter's selection count.
     */
    private var isSelectAll = false
    /**
     * The adapter receives this same list instance, so clearing or adding here changes what it
     * shows after notifyDataSetChanged.
     */
    val mDatas by lazy { mutableListOf<FileContentBean>() }

    override fun getBinding(): ActivityDeviceFileBinding =
        ActivityDeviceFileBinding.inflate(layoutInflater)

    private var mGlideOnRvScrollStateChangedListener: BaseRvOnScrollListener? = null

    override fun initView() {
        viewBinding.title.tvTitle.text = getString(R.string.main_title)
        viewBinding.title.ivBack.setOnClickListener(this)
        viewBinding.title.tvSubTitle.setOnClickListener(this)
        // Three columns per row, with a small horizontal padding on the list so the edge cells
        // don't touch the screen sides.
        val layoutManager = GridLayoutManager(this, 3)
        viewBinding.rvFile.layoutManager = layoutManager
        mGlideOnRvScrollStateChangedListener = GlideOnRvScrollStateChangedListener(viewBinding.rvFile)
        val padding = resources.getDimension(R.dimen.dp_3)
        val paddingPx = padding.toInt()
        viewBinding.rvFile.setPadding(paddingPx, 0, paddingPx, 0)
        viewBinding.ivSave.setOnClickListener(this)
        viewBinding.ivSelectAll.setOnClickListener(this)
        viewBinding.ivDel.setOnClickListener(this)
        viewBinding.tvLoadMore.setOnClickListener(this)
    }

    override fun initData() {
        apply = PermissionApply(this)

        mContentVM = ViewModelProvider(this)[FileContentVM::class.java]

        val bundle = intent.extras
        fileType = bundle!!.getInt(FileUtil.CURRENT_MEDIA_TYPE)
        mFileAdapter = DeviceFileExploreFileContentAdapter(this, mDatas, fileType)
        viewBinding.rvFile.adapter=mFileAdapter
        // Reacts to the adapter switching selection mode on or off. Whether Save is offered
        // depends only on the first entry: it is hidden when that entry is a video or a folder.
        mFileAdapter!!.setCalBtnVisible().observe(this) {
            if (it) {
                viewBinding.title.tvSubTitle.text = getText(R.string.select_cancel)
                viewBinding.title.tvSubTitle.visibility = View.VISIBLE
                viewBinding.bottomNavigation.visibility = View.VISIBLE
                viewBinding.tvLoadMore.visibility = View.GONE
                if(mDatas[0].fileType==FileUtil.DEVICE_ACCESS_MOV||mDatas[0].isDirectory){
                    viewBinding.ivSave.visibility=View.GONE
                }else{
                    viewBinding.ivSave.visibility=View.VISIBLE
                }
            } else {
                viewBinding.title.tvSubTitle.visibility = View.GONE
            }
        }

        // Connects on the main scope and loads the root listing before the adapter starts its own
        // downloads. If the connection fails, a toast is shown and nothing is loaded.
        lifecycleScope.launch {
            val serverIP=HttpRequestPara.getServerIP(this@DeviceFileExploreActivityNew)
            FTPUtilsKtNew.initFtpClient(serverIP,Constants.FTP_FILE_PORT,"admin","admin")
            val isConnectSuccess=FTPUtilsKtNew.connectFtp()
            if(!isConnectSuccess){
                ToastUtils.showShort(this@DeviceFileExploreActivityNew, R.string.file_net_error)
                return@launch
            }
            downLoadFtpFiles(FTPUtilsKtNew.REMOTE_TERMINAL_MEDIA_ROOT_PATH)
            try {
                // Starts the adapter's downloads for the entries just listed. Any exception is
                // ignored, so the grid still shows names without previews.
                mFileAdapter!!.downLoadFtpFiles()
            }catch (exception: Exception){
                //nothing to do.
            }
        }
    }

    /**
     * Shows a blocking loading dialog, lists and downloads remotePath into the external cache on
     * IO, then rebuilds mDatas on the main thread. An empty path returns at once without touching
     * the list.
     */
    private suspend fun downLoadFtpFiles(remotePath: String){
        if(remotePath.isEmpty()){
            return
        }
        val rxDialog = RxDialogLoading(this@DeviceFileExploreActivityNew)
        rxDialog.setCanceledOnTouchOutside(false)
        rxDialog.setCancelable(false)
        rxDialog.show()
        delay(500L)
        withContext(Dispatchers.IO){
            // Local target folder. Each entry's imgUrl is this path plus the file name, so the
            // adapter can load the downloaded copy.
            val path=externalCacheDir!!.path + File.separator
            val files=FTPUtilsKtNew.downloadFile(remotePath , path)
            withContext(Dispatchers.Main){
                rxDialog.dismiss()
                // The list is cleared before the results are checked, so an empty result shows an
                // empty grid together with the toast.
                mDatas.clear()
                if(files.isNotEmpty()){
                    files.forEach {
                        val fileName = it.name
                        val fileContentBean = FileContentBean()
                        fileContentBean.imgUrl = path + fileName
                        fileContentBean.fileName = fileName
                        // Only names ending exactly in .mp4, .jpg or .jpeg are kept, and the check
                        // is case-sensitive. For example, "a.mp4" becomes a video entry with its
                        // size, while "a.JPG" or "a.txt" is skipped.
                        when {
                            fileName.endsWith(".mp4") -> {
                                fileContentBean.fileType = FileUtil.DEVICE_ACCESS_MOV
                                fileContentBean.fileSize = it.size
                                mDatas.add(fileContentBean)
                            }
                            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> {
                                fileContentBean.fileType = FileUtil.DEVICE_ACCESS_PIC
                                fileContentBean.fileSize = it.size
                                mDatas.add(fileContentBean)
                            }
                        }
                        // Folders are checked separately and added only when checkDirs(name,
                        // remotePath) is true. They keep fileType 0 and no size.
                        val isDir = it.isDirectory
                        if (isDir) {
                            val name = it.name
                            val toDir = FTPUtilsKtNew.checkDirs(name, remotePath)
                            if (toDir) {
                                fileContentBean.isDirectory = true
                                mDatas.add(fileContentBean)
                            }
                        }
                    }
                }else{
                    ToastUtils.showShort(this@DeviceFileExploreActivityNew, R.string.file_net_empty)
                }
                mFileAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            viewBinding.title.ivBack -> {
                onBackPressed()
            }
            viewBinding.title.tvSubTitle -> {
                setEditMode()
            }
            viewBinding.ivSave -> {
                // Below Android Q, saving first asks for storage permission and runs inside its
                // callback. On Q and above it saves straight away. An empty selection returns
                // without showing the dialog.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    apply!!.requestSDCardPermission {
                        val selectedImgList = mFileAdapter!!.operateDataListPath
                        if (selectedImgList.isEmpty()) {
                            return@requestSDCardPermission
                        }
                        rxDialogLoading = RxDialogLoading(this@DeviceFileExploreActivityNew)
                        rxDialogLoading!!.show()
                        // Both view-model calls get the same selected paths. The dialog stays up
                        // until a SAVE_DATA message arrives.
                        mContentVM!!.save2Local(selectedImgList)
                        mContentVM!!.saveMediaData(selectedImgList, fileType,this)
                    }
                } else {
                    val selectedImgList = mFileAdapter!!.operateDataListPath
                    if (selectedImgList.isEmpty()) {
                        return
                    }
                    rxDialogLoading = RxDialogLoading(this@DeviceFileExploreActivityNew)
                    rxDialogLoading!!.show()
                    mContentVM!!.save2Local(selectedImgList)
                    mContentVM!!.saveMediaData(selectedImgList, fileType,this)
                }
            }
            viewBinding.ivSelectAll -> {
                // Every entry gets the opposite of the current flag, then the flag flips. Starting
                // from false, all entries become checked and isSelectAll becomes true.
                mDatas.forEach{
                    it.isChecked = !isSelectAll
                }
                isSelectAll = !isSelectAll
                mFileAdapter!!.setSelectAllMode(isSelectAll)
                mFileAdapter!!.notifyDataSetChanged()
            }
            viewBinding.ivDel -> {
                if (mFileAdapter!!.operateDataListPath.isNotEmpty()) {
                    showTipsDialog()
                }
            }
            viewBinding.tvLoadMore -> {

            }
        }
    }

    /**
     * Runs on the main thread for each FileContentMessage posted on the default bus, and branches
     * on messageType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: FileContentMessage) {
        if (message.messageType == UPDATE_TITLE) {
            if (message.selectedNum > 0) {
                // If every listed entry is selected, for example 5 of 5, the flag becomes true so
                // the next select-all tap unchecks them all.
                isSelectAll = message.selectedNum == mDatas.size
                viewBinding.title.tvTitle.text = String.format(getString(R.string.file_content_title_num), message.selectedNum)
            } else {
                isSelectAll = false
                viewBinding.title.tvTitle.text = getString(R.string.file_content_title)
            }
        } else if (message.messageType == SAVE_DATA) {
            if (rxDialogLoading != null) {
                rxDialogLoading!!.dismiss()
            }
        } else if (message.messageType == DEL_DATA) {
            if (rxDialogLoading != null) {
                rxDialogLoading!!.dismiss()
            }
            // After a phone-side delete finishes, the adapter drops the deleted entries and
            // UPDATE_FILE_LIST is posted for other subscribers.
            mFileAdapter!!.removeDeledData()
            val fileContentMessage = FileContentMessage()
            fileContentMessage.messageType = UPDATE_FILE_LIST
            EventBus.getDefault().post(fileContentMessage)
        } else if (message.messageType == REMOTE_DEL_DATA_SUCCESS) {
            // Once the device reports a remote delete, the same current selection is also deleted
            // through the view model.
            val selectList = mFileAdapter!!.operateDataListPath
            mContentVM!!.delMediaData(selectList, this)
        } else if (message.messageType == UPDATE_CURRENT_FILE_LIST) {
            lifecycleScope.launch {
                try{
                    // Builds the child folder path from the server's working directory. At the
                    // root, the name is appended directly; otherwise a "/" is added first, so "X"
                    // plus "sub" gives "X/sub". Any failure in this or in the reload is ignored.
                    val remotePath = withContext(Dispatchers.IO) {
                        val currentPath = FTPUtilsKtNew.printWorkingDirectory()
                        var remotePath=currentPath
                        if(currentPath!=FTPUtilsKtNew.REMOTE_TERMINAL_MEDIA_ROOT_PATH) {
                            remotePath=currentPath+"/"
                        }
                        remotePath= "${remotePath}${message.name}"
                        return@withContext remotePath
                    }
                    downLoadFtpFiles(remotePath)
                }catch (exception: Exception){
                    //nothing to do.
                }
            }
        } else if(message.messageType == ON_DOWN_VIDEO){
            lifecycleScope.launch {
                // Records name, no second value, and size under the video's path, and queues the
                // path only once even if the same message repeats.
                mFileAdapter!!.addImgRequestMap(message.path, Triple(message.name, null, message.size))
                if(!mFileAdapter!!.imgRequestList.contains(message.path)){
                    mFileAdapter!!.addImgRequestList(message.path)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees Glide's memory cache and detaches the scroll listener before the FTP session is
        // closed in the background.
        Glide.get(this).clearMemory()
        if(mGlideOnRvScrollStateChangedListener != null){
            mGlideOnRvScrollStateChangedListener?.recycle()
            mGlideOnRvScrollStateChangedListener = null
        }
        // lifecycleScope is already cancelled here, so the logout runs outside it.
        GlobalScope.launch(Dispatchers.IO) {
            FTPUtilsKtNew.logout()
        }
    }

    /**
     * Leaves selection mode: hides the bottom bar and the cancel text, turns adapter edit mode off
     * and restores the plain title.
     */
    fun setEditMode() {
        viewBinding.bottomNavigation.visibility = View.GONE
        viewBinding.title.tvSubTitle.visibility = View.GONE
        mFileAdapter!!.setIsEditMode(false)
        viewBinding.title.tvTitle.text = getString(R.string.file_content_title)
    }

    private fun showTipsDialog() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(getText(R.string.delete_tip))
            .setMessage(getText(R.string.delete_ok))
            .setNegativeButton(
                getText(R.string.cancel)
            ) { dialog, which -> }
            .setPositiveButton(getText(R.string.confirm)) { dialog, which ->
                val selectedImgList = mFileAdapter!!.operateDataListPath
                if (selectedImgList.isEmpty()) {
                    return@setPositiveButton
                }
                // Device files are not deleted here. Each selected path is cut after its last "/",
                // so "dir/a.jpg" becomes "a.jpg", and queued in the adapter's delete list. Phone
                // files are deleted locally behind the loading dialog.
                if(fileType!=FileUtil.PHONE_PIC && fileType!=FileUtil.PHONE_MOV) {
                    lifecycleScope.launch {
                        selectedImgList.forEach {
                            val startIndex = it.lastIndexOf("/")
                            val imgName = it.substring(startIndex+1)
                            mFileAdapter!!.addImgRequestDeleteList(imgName)
                        }
                    }
                }else{
                    rxDialogLoading = RxDialogLoading(this@DeviceFileExploreActivityNew)
                    rxDialogLoading!!.show()
                    mContentVM!!.delMediaData(selectedImgList,this)
                }
            }.show()
        // Button colours are set after show(), because AlertDialog only returns its buttons once
        // the dialog has been created.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.color_3270f6))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.color_3270f6))
    }

    override fun onBackPressed() {
        // A visible cancel text means selection mode is on, so Back first only leaves that mode.
        if(viewBinding.title.tvSubTitle.visibility == View.VISIBLE){
            //取消选择模式
            setEditMode()
        }else{
            lifecycleScope.launch {
                val remotePath =  withContext(Dispatchers.IO) {
                    FTPUtilsKtNew.printWorkingDirectory()
                }
                // An empty working directory closes the screen without changing folders. At the
                // root, Back logs out and then closes.
                if(remotePath == ""){
                    super.onBackPressed()
                    return@launch
                }
                if(remotePath == FTPUtilsKtNew.REMOTE_TERMINAL_MEDIA_ROOT_PATH){
                    FTPUtilsKtNew.logout()
                    super.onBackPressed()
                    return@launch
                }
                // Changes to the parent folder and reads its path on IO, then clears the adapter's
                // pending requests before reloading. A null path becomes "", which makes
                // downLoadFtpFiles return without loading.
                val parentPath =  withContext(Dispatchers.IO) {
                    FTPUtilsKtNew.changeToParentDirectory()
                    FTPUtilsKtNew.printWorkingDirectory()
                }
                mFileAdapter!!.clearImgRequestList()
                mFileAdapter!!.clearImgRequestMap()
                downLoadFtpFiles(parentPath ?: "")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to PermissionApply so the pending requestSDCardPermission callback
        // used by Save can run.
        apply!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
