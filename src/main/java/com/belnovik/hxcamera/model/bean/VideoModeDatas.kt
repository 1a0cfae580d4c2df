/*
 * Describes a selectable mode with key, numeric value, checked and unchecked image ids, and an
 * optional description. The two shared mutable lists set the display order of video modes and
 * color modes.
 */
package com.belnovik.hxcamera.model.bean

sealed class VideoModeDatas(
    val key: String,
    val valueNum: Int,
    val imageViewUnchecked: Int,
    val imageViewChecked: Int,
    val imageName: String,
    val modeDesc: String? = null
)

val mVideoModeDatas = mutableListOf<VideoModeDatas>(
    CityMode,
    PlantMode,
    CustomMode
)

val mColorModeDatas = mutableListOf<VideoModeDatas>(
    ColorMode1,
    ColorMode2,
    ColorMode3,
    ColorMode4,
    ColorMode5,
    ColorMode6
)
