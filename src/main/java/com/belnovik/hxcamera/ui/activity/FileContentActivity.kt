/*
 * Shows the files of one folder in a three-column grid and lets the user select items to save or
 * delete. initData reads the folder path and media type from the intent extras and asks
 * FileContentVM for the list. Each emission of the view model's LiveData refills mDatas, which the
 * adapter shares. Save and delete hand the selected paths to the view model while a loading dialog
 * is shown. The results come back as FileContentMessage events on the main thread, which close the
 * dialog, update the title count, drop deleted items or apply a rename, and the adapter's
 * setCalBtnVisible LiveData switches the edit-mode controls on.
 */
package com.belnovik.hxcamera.ui.activity

import android.content.DialogInterface
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityFileBinding
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.DEL_DATA
import com.belnovik.hxcamera.model.bean.SAVE_DATA
import com.belnovik.hxcamera.model.bean.UPDATE_CURRENT_FILE_RENAME
import com.belnovik.hxcamera.model.bean.UPDATE_FILE_LIST
import com.belnovik.hxcamera.model.bean.UPDATE_TITLE
import com.belnovik.hxcamera.ui.adapter.FileContentAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.MathUtils
import com.belnovik.hxcamera.utils.permission.PermissionApply
import com.belnovik.hxcamera.utils.recyclerviewscroll.BaseRvOnScrollListener
import com.belnovik.hxcamera.utils.recyclerviewscroll.GlideOnRvScrollStateChangedListener
import com.belnovik.hxcamera.vm.FileContentVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FileContentActivity : BaseActivity<ActivityFileBinding>() {
    private val mContentVM by viewModels<FileContentVM>()
    /**
     * Media type taken from the intent; it stays 0 until initData runs and is passed to both
     * getFileList and saveMediaData.
     */
    private var fileType = 0
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private var mDatas: MutableList<FileContentBean> = mutableListOf()
    private lateinit var mFileAdapter: FileContentAdapter
    private var rxDialogLoading: RxDialogLoading? = null
    private var apply: PermissionApply? = null
    private var mGlideOnRvScrollStateChangedListener: BaseRvOnScrollListener? = null
    /**
     * Flag for whether every item is checked, flipped by the select-all button and recomputed from
     * the selected count in UPDATE_TITLE events.
     */
    private var isSelectAll = false

    override fun getBinding(): ActivityFileBinding {
        return ActivityFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.apply {
            title.tvTitle.text = getString(R.string.main_title)
            title.ivBack.setOnClickListener(this@FileContentActivity)
            title.tvSubTitle.setOnClickListener(this@FileContentActivity)
            rvFile.layoutManager = GridLayoutManager(this@FileContentActivity, 3)
            // Kept in a field so onDestroy can recycle it.
            mGlideOnRvScrollStateChangedListener = GlideOnRvScrollStateChangedListener(rvFile)
            val padding = MathUtils.dp2px(
                this@FileContentActivity, resources.getDimension(R.dimen.dp_3)
            )
            rvFile.setPadding(padding, 0, padding, 0)
            ivSave.setOnClickListener(this@FileContentActivity)
            ivSelectAll.setOnClickListener(this@FileContentActivity)
            ivDel.setOnClickListener(this@FileContentActivity)
        }
    }

    override fun initData() {
        apply = PermissionApply(this)
        // The !! makes this throw if the activity is started without extras; a missing or empty
        // path only skips loading the list.
        val path = intent.extras!!.getString(FileUtil.CURRENT_FILE_PATH)
        fileType = intent.extras!!.getInt(FileUtil.CURRENT_MEDIA_TYPE)
        mFileAdapter = FileContentAdapter(this, mDatas)
        viewBinding.apply {
            rvFile.adapter = mFileAdapter
            // True shows the cancel text and the bottom bar; false hides only the cancel text, and
            // the bottom bar stays until setEditMode hides it.
            mFileAdapter.setCalBtnVisible().observe(this@FileContentActivity) {
                if (it) {
                    title.tvSubTitle.text = getText(R.string.select_cancel)
                    title.tvSubTitle.visibility = View.VISIBLE
                    bottomNavigation.visibility = View.VISIBLE
                    // Saving is not offered for media type 7
                    if (fileType == FileUtil.PIC_REPORT) {
                        ivSave.visibility = View.GONE
                    } else {
                        ivSave.visibility = View.VISIBLE
                    }
                } else {
                    title.tvSubTitle.visibility = View.GONE
                }
            }
        }
        mContentVM.getLiveData().observe(this) {
            mDatas.clear()
            // Newest-name-first string order, e.g. names "a", "c", "b" are shown as c, b, a.
            mDatas.addAll(it.sortedByDescending { item -> item.fileName })
            mFileAdapter.notifyDataSetChanged()
        }
        if (!TextUtils.isEmpty(path))
            mContentVM.getFileList(path!!, fileType)
    }

    override fun onClick(view: View) {
        viewBinding.apply {
            when (view) {
                title.ivBack -> {
                    finish()
                }
                title.tvSubTitle -> {
                    setEditMode()
                }
                ivSave -> {
                    // Below Android 10 the save runs only inside the storage permission callback;
                    // from Android 10 on it runs at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        apply!!.requestSDCardPermission {
                            val selectSDList: MutableList<String> = mFileAdapter.getOperateDataListPath()
                            // With nothing selected no dialog is shown and nothing is saved.
                            if (selectSDList.isNotEmpty()) {
                                rxDialogLoading = RxDialogLoading(this@FileContentActivity)
                                rxDialogLoading!!.show()
                                mContentVM.saveMediaData(selectSDList, fileType, this@FileContentActivity)
                            }
                        }
                    } else {
                        val selectEdList: MutableList<String> = mFileAdapter.getOperateDataListPath()
                        if (selectEdList.isNotEmpty()) {
                            rxDialogLoading = RxDialogLoading(this@FileContentActivity)
                            rxDialogLoading!!.show()
                            mContentVM.saveMediaData(selectEdList, fileType, this@FileContentActivity)
                        }
                    }
                }
                ivSelectAll -> {
                    // Each item is set to the opposite of the current flag before the flag flips,
                    // so the first tap checks all and the next unchecks all.
                    mDatas.forEach { it.isChecked = !isSelectAll }
                    isSelectAll = !isSelectAll
                    mFileAdapter.setSelectAllMode(isSelectAll)
                    mFileAdapter.notifyDataSetChanged()
                }
                ivDel -> {
                    val list = mFileAdapter.getOperateDataListPath()
                    if (list.isNotEmpty()) {
                        showTipsDialog()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: FileContentMessage) {
        when (message.messageType) {
            UPDATE_TITLE -> {
                if (message.selectedNum > 0) {
                    // True only when the count equals the list size, e.g. 12 of 12; with 11 of 12
                    // it stays false, so the next select-all tap checks everything.
                    isSelectAll = message.selectedNum == mDatas.size
                    viewBinding.title.tvTitle.text = String.format(getString(R.string.file_content_title_num), message.selectedNum)
                } else {
                    isSelectAll = false
                    viewBinding.title.tvTitle.text = getString(R.string.file_content_title)
                }
            }
            SAVE_DATA -> {
                // The dialog is null if no save or delete was started from this screen.
                if (rxDialogLoading != null)
                    rxDialogLoading!!.dismiss()
            }
            DEL_DATA -> {
                if (rxDialogLoading != null)
                    rxDialogLoading!!.dismiss()
                // After the deleted items leave the adapter, UPDATE_FILE_LIST is posted so other
                // subscribers can refresh their own lists.
                mFileAdapter.removeDeledData()
                val msg: FileContentMessage = FileContentMessage()
                msg.messageType = UPDATE_FILE_LIST
                EventBus.getDefault().post(msg)
            }
            UPDATE_CURRENT_FILE_RENAME -> {
                // message.pos must be a valid index into mDatas, or this throws.
                val fileContentBean: FileContentBean = mDatas[message.pos]
                fileContentBean.fileName = message.name
                fileContentBean.imgUrl = message.path
                mFileAdapter.notifyDataItemChange(message.pos)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops view model work, clears Glide's memory cache and recycles the scroll listener
        // once, nulling it so it is not recycled again.
        mContentVM.dispose()
        Glide.get(this).clearMemory()
        if (mGlideOnRvScrollStateChangedListener != null) {
            mGlideOnRvScrollStateChangedListener!!.recycle()
            mGlideOnRvScrollStateChangedListener = null
        }
    }

    /**
     * Leaves edit mode: hides the bottom bar and cancel text, turns the adapter's edit mode off
     * and restores the plain title.
     */
    private fun setEditMode() {
        viewBinding.bottomNavigation.visibility = View.GONE
        viewBinding.title.tvSubTitle.visibility = View.GONE
        mFileAdapter.setIsEditMode(false)
        viewBinding.title.tvTitle.text = getString(R.string.file_content_title)
    }

    private fun showTipsDialog() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(getText(R.string.delete_tip))
            .setMessage(getText(R.string.delete_ok))
            .setNegativeButton(
                getText(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(
                getText(R.string.confirm)) { _: DialogInterface?, _: Int ->
                val selectList: MutableList<String> = mFileAdapter.getOperateDataListPath()
                if (selectList.isNotEmpty()) {
                    rxDialogLoading = RxDialogLoading(this)
                    rxDialogLoading!!.show()
                    mContentVM.delMediaData(selectList, this)
                }
            }
            .show()
        // Buttons exist only after show(), so their colours are set afterwards.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(getColor(R.color.color_3270f6))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(getColor(R.color.color_3270f6))
    }

    override fun onBackPressed() {
        // A visible cancel text means edit mode is on; back then leaves edit mode instead of
        // closing the screen.
        if (viewBinding.title.tvSubTitle.visibility == View.VISIBLE) {
            setEditMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the PermissionApply request started on save can run its callback.
        apply!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
