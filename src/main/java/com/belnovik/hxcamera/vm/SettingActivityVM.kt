package com.belnovik.hxcamera.vm

import android.content.Context
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivityVM : ViewModel() {

    private val _uiCacheState = MutableStateFlow<Result<String>>(value = Result.success(value = ""))
    val uiCacheState: StateFlow<Result<String>> = _uiCacheState

    /**
     * The list order matches the setting_data string array resource.
     */
    fun getData(context: Context): List<String> {
        return context.resources.getStringArray(R.array.setting_data).asList()
    }

    /**
     * Measures off the main thread and publishes the result through uiCacheState instead of
     * returning it.
     */
    fun calculateCache(context: Context ){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val moviesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                val cacheDir = context.externalCacheDir
                // Pictures and movies are not counted; only the external cache size is measured.
                val jobPictures = async {
                    0
                }
                val jobMovies = async {
                    0
                }
                val jobCache = async {
                    cacheDir?.let { FileUtil.getFolderSize(it) }
                }
                jobPictures.start()
                jobMovies.start()
                jobCache.start()
                // externalCacheDir is null when shared storage is unavailable; the state then keeps
                // its old value. Integer division by 1048576 (1024 × 1024)
                // truncates, so 5,000,000 bytes shows as "4".
                val allCache =
                   jobPictures.await() + jobMovies.await()+(jobCache.await() ?: return@withContext)

                // Total size in megabytes
                _uiCacheState.value = Result.success((allCache / 1048576).toString())
            }
        }
    }
}
