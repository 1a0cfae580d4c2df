package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * 视频色彩模式--- 观鸟
 */
//0x20
data object ColorMode7:VideoModeDatas("ColorMode7", 32, R.mipmap.ic_bird, R.mipmap.ic_bird_selected, "观鸟") {
}
