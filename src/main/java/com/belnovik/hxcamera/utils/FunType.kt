package com.belnovik.hxcamera.utils
