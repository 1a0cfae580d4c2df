/*
 * Central constants and shared globals: server and download URLs, port numbers, request codes,
 * local download folders, a model-to-hardware-tag table, unit label pairs, and three mutable
 * fields. The URL constants are built at compile time from the two private base strings. The
 * download folders are lazy and read MyApplication.instance, so they must first be touched only
 * after MyApplication.onCreate has assigned it. The @JvmField members appear to Java callers as
 * plain static fields.
 */
package com.belnovik.hxcamera

object Constants {

    // 服务器地址
    private const val BaseUrl = "http://api-server.example:8082/"

    // 下载服务器地址
    private const val DownloadBaseUrl = "https://hangzhou7.zos.ctyun.cn/"

    //APP最新版本检测地址
    const val apkVersionUrl = "${BaseUrl}service/rs/v1/DetectApk"

    /**
     * Built from DownloadBaseUrl rather than BaseUrl, so version checks and file downloads can
     * point to different hosts.
     */
    const val apkDownloadUrl = "${DownloadBaseUrl}update/BELNOVIK_Insights.apk"

    //固件最新版本检测地址
    const val hardwareVersionUrl = "${BaseUrl}service/rs/v1/DetectFirmware"

    const val hardwareDownloadUrl = "${DownloadBaseUrl}update/firmware.tar"

    /**
     * A complete literal URL, not built from either base string.
     */
    const val PACKAGE_URL = "https://ucdl.25pp.com/fs08/2023/11/13/3/1_bb0a3795525e2c1385d4828e998d8b8d.apk?nrd=0&fname=%E5%BE%AE%E4%BF%A1&productid=2011&packageid=601495007&pkg=com.tencent.mm&vcode=2480&yingid=wdj_web&pos=wdj_web%2Fdetail_normal_dl%2F0&appid=596157&apprd=596157&iconUrl=http%3A%2F%2Fandroid-artworks.25pp.com%2Ffs08%2F2023%2F04%2F03%2F11%2F106_961f1199f3a7c36d0c3f861303ca3ca8_con.png&did=0882fea6a5836b7a6bed701c90de1645&md5=a3fb831340a82e910fe853bfef944c1c"

    //FTP,http
    const val HTTP_IM_PORT = 8081
    /**
     * The HTTP port differs from the 8082 in BaseUrl, and the FTP port is the standard FTP control
     * port.
     */
    const val FTP_FILE_PORT = 21

    //二维码页面返回设备名CODE
    const val CODE_DEVICE_LINKED = "code_device_linked"
    /**
     * Request code and result key are separate values: one identifies the request, the other names
     * the returned extra.
     */
    const val REQUEST_CODE_DEVICE_LINK = 1
    const val authority = "com.belnovik.hxcamera.fileprovider"

    /**
     * Resolved once, on first access, from the app's external files directory with a trailing
     * slash appended.
     */
    private val fileDownloadPath by lazy { MyApplication.instance.getExternalFilesDir(null)?.path + "/" }

    /**
     * Each subfolder is appended to the shared base, so a base of "/x/files/" gives
     * "/x/files/apk/" and "/x/files/firmware/".
     */
    val apkFileDownloadPath by lazy { fileDownloadPath + "apk/" }
    val firmwareFileDownloadPath by lazy { fileDownloadPath + "firmware/" }

    //设备硬件TAG
    @JvmField
    var deviceType = 0
    /**
     * Tags are the strings "1" and "0", not Ints, so they are not directly comparable with
     * deviceType.
     */
    const val TAG640 = "1"
    const val TAG384 = "0"

    /**
     * Model names map to TAG384 or TAG640; looking up a model not listed returns null.
     */
    @JvmField
    val DEVICE_HARDWARE_TYPE = mapOf(
        "E325" to TAG384,
        "E335" to TAG384,
        "E350" to TAG384,
        "E350D" to TAG384,
        "E625" to TAG640,
        "E635" to TAG640,
        "E650" to TAG640,
        "E650D" to TAG640,
        "F319" to TAG384,
        "F325" to TAG384,
        "F335" to TAG384,
        "F350" to TAG384,
        "F350D" to TAG384,
        "F625" to TAG640,
        "F635" to TAG640,
        "F650" to TAG640,
        "F650D" to TAG640,
        "FL325" to TAG384,
        "FL335" to TAG384,
        "FL625" to TAG640,
        "FL635" to TAG640,
        "EL335" to TAG384,
        "EL350" to TAG384,
        "EL360D" to TAG384,
        "EL635" to TAG640,
        "EL650" to TAG640,
        "EL660D" to TAG640
    )

    /**
     * In each pair, index 0 is the metric unit and index 1 the imperial one, as the trailing
     * comments note.
     */
    val DIS_UNITS = listOf("m", "yd") //yd  距离  (米，码)
    val WIND_SPEED_UNITS = listOf("m/s", "mph") // 风速  （米/秒，英里/小时）
    val WIDTH_UNITS = listOf("mm", "in") // 宽度 （毫米，英寸）
    val WEIGHT_UNITS = listOf("g", "gr") //g 重量  （克，格令）
    val SPEED_UNITS = listOf("m/s", "fps") // 速度  （米/秒，英尺/秒）
    val TEMP_UNITS = listOf("℃", "℉") //温度   （摄氏度，华氏度）
    val PRESSURE_UNITS = listOf("mmHg", "inHg") // 气压  （毫米汞柱，英寸汞柱）
    val ELEVATION_UNITS = listOf("m", "ft") // 海拔  （米，英尺）

    /**
     * Stays null until some caller assigns it.
     */
    @JvmField
    var remoteIP: String? = null

    /**
     * Starts as true.
     */
    @JvmField
    var currentIsPortrait = true
}
