/*
 * Application subclass that exposes itself through instance and initializes the thread pool and
 * data store at startup.
 */
package com.belnovik.hxcamera

import android.app.Application
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.ThreadPoolUtil

class MyApplication : Application() {
    companion object {
        lateinit var instance: MyApplication
            private set
    }
    override fun onCreate() {
        super.onCreate()
        // Assigned first because Constants' lazy download paths read instance.
        instance = this
        ThreadPoolUtil.init()
        AppDataStoreDao.initialize(applicationContext)
    }
}
