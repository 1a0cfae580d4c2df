/*
 * Switches and reads the app's display language by rewriting the Resources configuration.
 * setLanguage applies a chosen or system locale and also sets the process default list, and
 * isSameWithSetting compares the current first resource locale with stored language and country
 * codes. createConfigurationResources, reached through attachBaseContext, returns a new Context
 * built on the current locale, while applyLanguage pushes that locale back into the existing
 * Resources. Every locale read takes index 0 of a locale list.
 */
package com.belnovik.hxcamera.utils

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

object MultiLanguageUtils {

    val LOCAL_RU = Locale("ru", "RU")
    val LOCAL_ES = Locale("es", "ES")

    const val SYSTEM_LANGUAGE_AUTO = "auto"

    /**
     * 设置语言/国家
     * @param context
     * @param language 语言
     * @param area 国家
     */
    fun setLanguage(
        context: Context, language: String, area: String
    ) {

        // 获取本地
        val local = if (language == SYSTEM_LANGUAGE_AUTO) {
            // The string "auto" picks the first locale of the device's system configuration rather
            // than the app's resources; an empty list would make !! throw.
            getSystemLanguage()[0]!!
        } else {
            Locale(language, area)
        }

        // 获取资源 Resources
        val resources = context.resources
        // 获取屏幕参数
        val dm = resources.displayMetrics
        // 获取Configuration
        val config = resources.configuration
        // 获取LocaleList
        val localList = LocaleList(local)
        // Changes the default locale list for the whole process, not just for these resources.
        LocaleList.setDefault(localList)
        // 设置Locales
        config.setLocales(localList)
        // 创建Configuration 的 Context
        context.createConfigurationContext(config)

        // 更新资源
        resources.updateConfiguration(config, dm)
    }

    /**
     * 判断当前语言是否与设置一致
     * @param context
     * @return true 表示和 sp_language、sp_country 一致，不用更新语言
     */
    fun isSameWithSetting(
        context: Context, sp_language: String, sp_country: String
    ): Boolean {

        val appLocale = getAppLocale(context)
        val language = appLocale.language
        val country = appLocale.country

        // Exact, case-sensitive match: Locale("ru", "RU") passes only for "ru" and "RU".
        return language == sp_language && country == sp_country
    }

    /**
     * 修改语言
     * @param context
     * @return
     */
    fun attachBaseContext(context: Context): Context {
        return createConfigurationResources(context)
    }

    /**
     * 按当前语言创建 Context
     * @param context
     * @return
     */
    fun createConfigurationResources(context: Context): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val appLocale = getAppLocale(context)
        configuration.setLocale(appLocale)
        val localList = LocaleList(appLocale)
        configuration.setLocales(localList)
        return context.createConfigurationContext(configuration)
    }

    /**
     * 改变语言
     * @param context
     */
    fun applyLanguage(context: Context) {
        val resources = context.resources
        val dm = resources.displayMetrics
        val configuration = resources.configuration
        val appLocale = getAppLocale(context)
        configuration.setLocale(appLocale)
        resources.updateConfiguration(configuration, dm)
    }

    fun getAppLocale(context: Context): Locale {
        // The first configured locale decides which strings the app shows; !! throws if the list
        // is empty.
        return context.resources.configuration.locales[0]!!
    }

    /**
     * 获取系统语言
     * @return
     */
    fun getSystemLanguage(): LocaleListCompat {
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)
    }
}
