/*
 * Keeps app settings and pending-update state in a key-value store reached through DataStoreUtils,
 * with one synchronous read and write per key. Private properties of AppDataStoreDao map each key
 * in DSKeyString to a typed value and a default. DSVar copies those values into plain fields when
 * it is first touched, and it writes every change both to its field and back to the store.
 * initialize must therefore run before anything reads DSVar, because the private getters go
 * through the lateinit dataStore.
 */
package com.belnovik.hxcamera.utils

import android.content.Context

object AppDataStoreDao {
    /**
     * Set only by initialize; any private getter or setter used before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStoreUtils

    fun initialize(context: Context) {//初始化
        // init runs first, so if it throws, dataStore stays unassigned and every property keeps
        // failing at the lateinit check.
        DataStoreUtils.init(context)
        dataStore = DataStoreUtils
    }


    @Throws(InterruptedException::class)
    fun clear() {//清除清除储存在dataStore的数据
        // Goes to DataStoreUtils directly, not through dataStore, and leaves the values already
        // cached in DSVar unchanged, so those keep their old values until they are set again.
        DataStoreUtils.clearSync()
    }

    //读写dataStore中的持久化数据
    private var languageStrDS: String
        get() = dataStore.getSyncData(DSKeyString.LANGUAGE_STR, "auto")
        set(value) {
            dataStore.putSyncData(DSKeyString.LANGUAGE_STR, value)
        }

    /**
     * Each private property follows the same pattern: the getter passes its own default as the
     * second argument of getSyncData, and the setter writes the key at once with putSyncData, with
     * nothing cached at this level.
     */
    private var countryStrDS: String
        get() = dataStore.getSyncData(DSKeyString.COUNTRY_STR, "auto")
        set(value) {
            dataStore.putSyncData(DSKeyString.COUNTRY_STR, value)
        }

    private var languagePosDS: Int
        get() = dataStore.getSyncData(DSKeyString.LANGUAGE_POS, 0)
        set(value) {
            dataStore.putSyncData(DSKeyString.LANGUAGE_POS, value)
        }

    private var currentConnectIpDS: String
        get() = dataStore.getSyncData(DSKeyString.CURRENT_LINKED_IP, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.CURRENT_LINKED_IP, value)
        }

    /**
     * Both automatic update checks default to true, so they stay on until false is stored.
     */
    private var appUpdateAutoCheckDS: Boolean
        get() = dataStore.getSyncData(DSKeyString.APP_UPDATE_AUTO_CHECK, true)
        set(value) {
            dataStore.putSyncData(DSKeyString.APP_UPDATE_AUTO_CHECK, value)
        }

    private var hardwareUpdateAutoCheckDS: Boolean
        get() = dataStore.getSyncData(DSKeyString.HARDWARE_UPDATE_AUTO_CHECK, true)
        set(value) {
            dataStore.putSyncData(DSKeyString.HARDWARE_UPDATE_AUTO_CHECK, value)
        }

    /**
     * Both breakpoint entries share NO_BREAKPOINT_INFO_Default_VALUE as their default, so callers
     * can compare against it to tell that nothing has been saved.
     */
    private var apkBreakPointInfoDS: String
        get() = dataStore.getSyncData(
            DSKeyString.APK_BREAKPOINT_INFO,
            DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE
        )
        set(value) {
            dataStore.putSyncData(DSKeyString.APK_BREAKPOINT_INFO, value)
        }

    private var hardwareBreakPointInfoDS: String
        get() = dataStore.getSyncData(
            DSKeyString.HARDWARE_BREAKPOINT_INFO,
            DSKeyString.NO_BREAKPOINT_INFO_Default_VALUE
        )
        set(value) {
            dataStore.putSyncData(DSKeyString.HARDWARE_BREAKPOINT_INFO, value)
        }

    /**
     * The four currentHardwareFile entries describe one pending file together, but each is written
     * separately, so they match only if callers set all four.
     */
    private var currentHardwareFileVersionDS: String
        get() = dataStore.getSyncData(DSKeyString.CURRENT_HARDWARE_FILE_VERSION, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.CURRENT_HARDWARE_FILE_VERSION, value)
        }

    private var currentHardwareFileMD5DS: String
        get() = dataStore.getSyncData(DSKeyString.CURRENT_HARDWARE_FILE_MD5, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.CURRENT_HARDWARE_FILE_MD5, value)
        }

    private var currentHardwareFileFlagTypeDS: String
        get() = dataStore.getSyncData(DSKeyString.CURRENT_HARDWARE_FILE_FLAG_TYPE, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.CURRENT_HARDWARE_FILE_FLAG_TYPE, value)
        }

    private var currentHardwareFilePathDS: String
        get() = dataStore.getSyncData(DSKeyString.CURRENT_HARDWARE_FILE_PATH, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.CURRENT_HARDWARE_FILE_PATH, value)
        }

    /**
     * Defaults to false, so an empty store reports no file waiting to be sent.
     */
    private var isHaveNeedSendFileDS: Boolean
        get() = dataStore.getSyncData(DSKeyString.IS_HAVE_NEED_SENDFILE, false)
        set(value) {
            dataStore.putSyncData(DSKeyString.IS_HAVE_NEED_SENDFILE, value)
        }

    private var lastConnectDeviceHardwareFlagTypeDS: String
        get() = dataStore.getSyncData(DSKeyString.LAST_CONNECT_DEVICE_HARDWARE_FLAG_TYPE_KEY, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.LAST_CONNECT_DEVICE_HARDWARE_FLAG_TYPE_KEY, value)
        }

    private var lastConnectDeviceHardwareVersionDS: String
        get() = dataStore.getSyncData(DSKeyString.LAST_CONNECT_DEVICE_HARDWARE_VERSION_KEY, "")
        set(value) {
            dataStore.putSyncData(DSKeyString.LAST_CONNECT_DEVICE_HARDWARE_VERSION_KEY, value)
        }

    /**
     * These strings are the stored identifiers: changing a value here leaves data saved under the
     * old name unreadable, while the Kotlin constant names can change freely.
     */
    object DSKeyString {
        const val LANGUAGE_STR = "languagestr"
        const val COUNTRY_STR = "countrystr"
        const val LANGUAGE_POS = "languagepos"
        const val CURRENT_LINKED_IP = "currentlinkedip"

        const val APP_UPDATE_AUTO_CHECK = "appUpdateAutoCheck"
        const val HARDWARE_UPDATE_AUTO_CHECK = "hardwareUpdateAutoCheck"

        const val APK_BREAKPOINT_INFO = "apkbreakpointinfo"
        const val HARDWARE_BREAKPOINT_INFO = "hardwarebreakpointinfo"

        //当前待更新硬件（发送到设备）的FileInfo
        const val CURRENT_HARDWARE_FILE_VERSION = "currenthardwarefileversion"
        const val CURRENT_HARDWARE_FILE_MD5 = "currenthardwarefilemd5"
        const val CURRENT_HARDWARE_FILE_FLAG_TYPE = "currenthardwarefileflagtype"
        const val CURRENT_HARDWARE_FILE_PATH = "currenthardwarefilepath"

        const val IS_HAVE_NEED_SENDFILE = "isHaveNeedSendFile"

        const val LAST_CONNECT_DEVICE_HARDWARE_FLAG_TYPE_KEY =
            "lastconnectdevicehardwareflagtypekey"
        const val LAST_CONNECT_DEVICE_HARDWARE_VERSION_KEY = "lastconnectdevicehardwareversionkey"

        /**
         * Not a key but a stored value, used as the default for both breakpoint entries.
         */
        const val NO_BREAKPOINT_INFO_Default_VALUE = "noBreakPoint"
    }

    /**
     * Every initializer below runs once, when DSVar is first accessed, and reads all persisted
     * values together; after that, getters return only the cached field and never re-read the
     * store.
     */
    object DSVar {//数据拓展)
        @JvmStatic
        var appUpdateAutoCheckDSVar = AppDataStoreDao.appUpdateAutoCheckDS
            set(value) {
                // Cache first, then store; every setter below repeats this pair so the field and
                // the persisted value stay equal.
                field = value
                AppDataStoreDao.appUpdateAutoCheckDS = value
            }
        @JvmStatic
        var languageStrDSVar = AppDataStoreDao.languageStrDS
            set(value) {
                field = value
                AppDataStoreDao.languageStrDS = value
            }
        @JvmStatic
        var countryStrDSVar = AppDataStoreDao.countryStrDS
            set(value) {
                field = value
                AppDataStoreDao.countryStrDS = value
            }
        var languagePosDSVar = AppDataStoreDao.languagePosDS
            set(value) {
                field = value
                AppDataStoreDao.languagePosDS = value
            }
        @JvmStatic
        var currentConnectIpDSVar = AppDataStoreDao.currentConnectIpDS
            set(value) {
                field = value
                AppDataStoreDao.currentConnectIpDS = value
            }
        var apkBreakPointInfoDSVar = AppDataStoreDao.apkBreakPointInfoDS
            set(value) {
                field = value
                AppDataStoreDao.apkBreakPointInfoDS = value
            }
        var hardwareBreakPointInfoDSVar = AppDataStoreDao.hardwareBreakPointInfoDS
            set(value) {
                field = value
                AppDataStoreDao.hardwareBreakPointInfoDS = value
            }
        @JvmStatic
        var hardwareUpdateAutoCheckDSVar = AppDataStoreDao.hardwareUpdateAutoCheckDS
            set(value) {
                field = value
                AppDataStoreDao.hardwareUpdateAutoCheckDS = value
            }

        @JvmStatic
        var isHaveNeedSendFileDSVar = AppDataStoreDao.isHaveNeedSendFileDS
            set(value) {
                field = value
                AppDataStoreDao.isHaveNeedSendFileDS = value
            }

        //当前待更新解析出来的信息
        @JvmStatic
        var currentHardwareFilePathDSVar = AppDataStoreDao.currentHardwareFilePathDS
            set(value) {
                field = value
                AppDataStoreDao.currentHardwareFilePathDS = value
            }
        var currentHardwareFileFlagTypeDSVar = AppDataStoreDao.currentHardwareFileFlagTypeDS
            set(value) {
                field = value
                AppDataStoreDao.currentHardwareFileFlagTypeDS = value
            }
        @JvmStatic
        var currentHardwareFileMD5DSVar = AppDataStoreDao.currentHardwareFileMD5DS
            set(value) {
                field = value
                AppDataStoreDao.currentHardwareFileMD5DS = value
            }
        var currentHardwareFileVersionDSVar = AppDataStoreDao.currentHardwareFileVersionDS
            set(value) {
                field = value
                AppDataStoreDao.currentHardwareFileVersionDS = value
            }

        @JvmStatic
        var lastConnectDeviceHardwareVersionDSVar = AppDataStoreDao.lastConnectDeviceHardwareVersionDS
            set(value) {
                field = value
                AppDataStoreDao.lastConnectDeviceHardwareVersionDS = value
            }
        @JvmStatic
        var lastConnectDeviceHardwareFlagTypeDSVar = AppDataStoreDao.lastConnectDeviceHardwareFlagTypeDS
            set(value) {
                field = value
                AppDataStoreDao.lastConnectDeviceHardwareFlagTypeDS = value
            }

        //屏幕尺寸
        @JvmStatic
        var screenWidthDSVar = 0
        @JvmStatic
        var screenHeightDSVar = 0

        /**
         * These and the screen sizes above are held in memory only, start at 0 in each process,
         * and are never written to the store.
         */
        @JvmStatic
        var imgWidthDSVar = 0
        @JvmStatic
        var imgHeightDSVar = 0
    }
}
