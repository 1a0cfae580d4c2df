/*
 * Helps the main screen with layout and startup work. It records screen and 4:3 image sizes in
 * AppDataStoreDao settings and places the menu title under its slot. It also sizes bottom
 * navigation icons and gates automatic app and hardware update checks. setSelectText reads
 * screenWidthDSVar, so calculateScale must run first. Update checks go to SoftwareUpdateRepository
 * only when the network is usable and the matching auto-check setting is on; otherwise the
 * callback runs at once.
 */
package com.belnovik.hxcamera.vm

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.belnovik.hxcamera.MyApplication
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.model.repository.SoftwareUpdateRepository
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.NetworkUtils
import com.belnovik.hxcamera.utils.ScreenSwitchUtils

class MainActivityVM : ViewModel() {
    /**
     * Created on the first update check that passes its gate.
     */
    private val apkUpdateRepository by lazy { SoftwareUpdateRepository() }

    companion object {
        const val MENU_SCREEN = 0
        const val MENU_COLOR = 1
        const val MENU_LIGHT = 2
        const val MENU_CONTRAST = 3
        const val MENU_SHARPNESS = 4
    }

    fun initScreenOrientation(context: Context) {
        ScreenSwitchUtils.init(context)
    }

    /**
     * The image is sized to the full screen width at 4:3. For example, a width of 1080 gives an
     * image height of 810 and returns 1080 / 810 ≈ 1.333. Integer division can shift this
     * slightly: a width of 1081 gives 810 and about 1.335.
     */
    fun calculateScale(context: Context): Float {
        val metrics = context.resources.displayMetrics

        AppDataStoreDao.DSVar.screenWidthDSVar = metrics.widthPixels
        AppDataStoreDao.DSVar.screenHeightDSVar = metrics.heightPixels
        val imgHeight = AppDataStoreDao.DSVar.screenWidthDSVar * 3 / 4
        AppDataStoreDao.DSVar.imgWidthDSVar = AppDataStoreDao.DSVar.screenWidthDSVar
        AppDataStoreDao.DSVar.imgHeightDSVar = imgHeight

        return AppDataStoreDao.DSVar.screenWidthDSVar / (imgHeight * 1.0f)
    }

    fun getIvEnterPic(): String? {
        return FileUtil.getImgEnterPic(MyApplication.instance)
    }

    fun initBottomNavigationItem(rb: RadioButton, id: Int) {
        val drawable: Drawable? =
            AppCompatResources.getDrawable(MyApplication.instance, id)
        // setCompoundDrawables draws using the drawable's own bounds, so without these fixed 80×80
        // pixel bounds the icon would not appear.
        drawable?.setBounds(0, 0, 80, 80)
        rb.setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )
    }

    /**
     * Centres the title over slot pos of data.size equal slots. For example, a width of 1080 with
     * 5 entries gives slots of 216; at pos 2, a text width of 100 gives a margin of 432 + 58 =
     * 490.
     */
    fun setSelectText(context: Context, view: TextView, pos: Int) {
        val data = context.resources.getStringArray(R.array.menu_data)
        // This only ever makes the view visible; it is never hidden here.
        if (pos < data.size) view.visibility = View.VISIBLE
        val title = data[pos]

        // Padding is included so the centring and clamping use the view's full width, not just the
        // text.
        val textWidth = view.paint.measureText(title) + view.paddingLeft + view.paddingRight

        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val itemWidth = AppDataStoreDao.DSVar.screenWidthDSVar / data.size
        layoutParams.leftMargin = itemWidth * pos + ((itemWidth - textWidth) / 2).toInt()

        // Keeps the label on screen: a negative margin is raised to 0, and a label past the right
        // edge is pulled back so it ends at the screen width.
        if (layoutParams.leftMargin < 0) layoutParams.leftMargin = 0
        if (layoutParams.leftMargin + textWidth > AppDataStoreDao.DSVar.screenWidthDSVar)
            layoutParams.leftMargin = (AppDataStoreDao.DSVar.screenWidthDSVar - textWidth).toInt()
        view.layoutParams = layoutParams
        view.text = title
    }

    /**
     * 自动检测App的更新情况
     */
    fun autoCheckApkVersion(context: Context, onCheckFinish: () -> Unit) {
        // With no usable network or auto-check turned off, onCheckFinish still runs, so callers
        // always continue.
        if (NetworkUtils.isNetSystemUsable(context) && AppDataStoreDao.DSVar.appUpdateAutoCheckDSVar) {
            apkUpdateRepository.autoCheckApkVersion(context, onCheckFinish)
        } else {
            onCheckFinish()
        }
    }

    /**
     * 自动检测硬件的更新情况
     */
    fun autoCheckHardwareVersion(context: Context, flagType: String, onCheckFinish: () -> Unit) {
        // An empty flagType also skips the hardware check and calls onCheckFinish directly.
        if (NetworkUtils.isNetSystemUsable(context) && flagType.isNotEmpty()
            && AppDataStoreDao.DSVar.hardwareUpdateAutoCheckDSVar) {
            apkUpdateRepository.autoCheckHardwareVersion(context, flagType, onCheckFinish)
        } else {
            onCheckFinish()
        }

    }
}
