/*
 * Shows the details of one file passed in the launching intent. The activity reads a
 * FileContentBean from the extras, then walks the localized key array and uses each key's index to
 * fill the matching key/value row in the binding. The name comes from the bean, the size and
 * modified time from the file on disk, and the pixel size from a bounds-only bitmap decode. The
 * back button finishes the activity.
 */
package com.belnovik.hxcamera.ui.activity

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView

import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityPhotoDetailBinding
import com.belnovik.hxcamera.model.bean.FileContentBean
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.utils.FileUtil

import java.io.File

class FileDetailActivity : BaseActivity<ActivityPhotoDetailBinding>(), View.OnClickListener {

    override fun getBinding() = ActivityPhotoDetailBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.ivBack.setOnClickListener(this)
    }

    override fun initData() {
        val bean = intent.extras?.getParcelable<FileContentBean>(FileUtil.CURRENT_FILE_DETAIL)
        val titles = resources.getStringArray(R.array.photo_info_key)
        // The !! throws if the extras lack the bean or its imgUrl is null, so the caller must
        // always supply a bean with a path.
        val imagePath = bean?.imgUrl!!
        val file = File(imagePath)

        titles.forEachIndexed { index, key ->
            val tvKey: TextView
            val tvValue: TextView
            viewBinding.apply {
                // The position in photo_info_key must match these constants; any index past
                // FILE_PX matches no branch, so its key is never shown.
                when (index) {
                    FILE_NAME -> {
                        tvKey = fileName.tvKey
                        tvValue = fileName.tvValue
                        refreshValue(tvKey, tvValue, key, bean.fileName)
                    }
                    FILE_SIZE -> {
                        tvKey = fileSize.tvKey
                        tvValue = fileSize.tvValue
                        refreshValue(tvKey, tvValue, key, FileUtil.getSize(file.length()))
                    }
                    FILE_DATE -> {
                        tvKey = fileDate.tvKey
                        tvValue = fileDate.tvValue
                        refreshValue(tvKey, tvValue, key, FileUtil.long2String(file.lastModified()))
                    }
                    FILE_PX -> {
                        // Decode only the bounds to get the image dimensions
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(bean.imgUrl, options)

                        tvKey = filePx.tvKey
                        tvValue = filePx.tvValue
                        // If the decode fails, the platform sets both dimensions to -1, so the
                        // text reads -1X-1; a 640 by 480 image gives 640X480.
                        refreshValue(tvKey, tvValue, key, options.outWidth.toString() + "X" + options.outHeight)
                    }
                }
            }
        }
    }

    private fun refreshValue(tvKey: TextView, tvValue: TextView, tvKeyVal: String, tvValueVal: String?) {
        tvKey.text = tvKeyVal
        // Only a null value becomes the unknown string; an empty string is shown as is.
        tvValue.text = tvValueVal ?: getString(R.string.unknown)
    }

    override fun onClick(v: View) {
        if (v == viewBinding.ivBack) {
            finish()
        }
    }

    /**
     * FILE_DEVICE through HUMIDITY have no branch in initData.
     */
    companion object {
        const val FILE_NAME = 0
        const val FILE_SIZE = 1
        const val FILE_DATE = 2
        const val FILE_PX = 3
        const val FILE_DEVICE = 4
        const val EMISSIVITY = 5
        const val DISTANCE = 6
        const val TEMP = 7
        const val HUMIDITY = 8
    }
}
