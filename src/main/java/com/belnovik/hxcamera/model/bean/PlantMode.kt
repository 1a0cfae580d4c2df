/*
 * Singleton VideoModeDatas entry named "plant", with plain and checked mode icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object PlantMode :
    VideoModeDatas("plant",81,R.mipmap.ic_mode_plant,R.mipmap.ic_mode_plant_checked,"丛林")
