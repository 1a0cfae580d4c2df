/*
 * Supplies the selectable language names from a string array resource and stores the chosen
 * language, country and list position as DSVar settings in AppDataStoreDao.
 */
package com.belnovik.hxcamera.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.utils.AppDataStoreDao

class LanguageActivityVM : ViewModel() {

    fun initData(context: Context): List<String> {
        return context.resources.getStringArray(R.array.language_display).toMutableList()
    }

    fun savePos(pos: Int, language: String, country: String) {
        AppDataStoreDao.DSVar.languageStrDSVar = language
        AppDataStoreDao.DSVar.countryStrDSVar = country
        AppDataStoreDao.DSVar.languagePosDSVar = pos
    }
}
