package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * 视频色彩模式--- 琥珀
 */
//0x40
data object ColorMode8:VideoModeDatas("ColorMode8", 64, R.mipmap.ic_hupo, R.mipmap.ic_hupo_selected, "琥珀") {
}
