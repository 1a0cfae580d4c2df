/*
 * Builds and creates the app's storage folders, writes, copies, deletes and measures files, and
 * publishes local files into the system MediaStore. Picture and video folders sit under the app's
 * external files directory, split by a type folder (local, report or device) and then a per-day
 * yyyy-MM-dd folder, and each folder getter creates its folder as a side effect. saveBitMap and
 * videoFilePath name files by a second-resolution timestamp inside today's local folder, which
 * getImgEnterPic later finds again by taking the greatest folder name and then the greatest file
 * name. save2Local copies cached files into today's device folders and then posts one EventBus
 * message. saveFile2Media asks the private createPhotoUri to insert a MediaStore record, then
 * copies the file's bytes into it.
 */
package com.belnovik.hxcamera.utils

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.belnovik.hxcamera.MyApplication
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.UPDATE_TOP_FILE_LIST
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

object FileUtil {
    /**
     * LOCAL and DEVICE are the same strings that getImageFilePath and getVideoPath match on.
     */
    const val LOCAL = "local"

    const val DEVICE = "device"
    /**
     * createPhotoUri and generateFilename treat PHONE_PIC and DEVICE_PIC as pictures, and
     * generateFilename gives PHONE_MOV and DEVICE_MOV video names.
     */
    const val PHONE_PIC = 0
    const val PHONE_MOV = 1
    const val DEVICE_PIC = 2
    const val DEVICE_MOV = 3

    const val DEVICE_ACCESS = 4
    const val DEVICE_ACCESS_PIC = 5
    const val DEVICE_ACCESS_MOV = 6

    const val PIC_REPORT = 7

    /**
     * This equals the "report" branch of getImageFilePath, which keeps a report folder apart from
     * device captures.
     */
    const val DEVICE_REPORT = "report"
    const val CURRENT_FILE_POS = "current_file_pos"
    const val CURRENT_FILE_PATH = "current_file_path"
    const val CURRENT_FILE_DETAIL = "current_file_detail"

    const val CURRENT_MEDIA_TYPE = "current_media_type"
    const val CURRENT_MEDIA_NAME = "current_media_name"
    /**
     * 本地相册
     */
    @JvmStatic
    val localPhotoPath: String
        get() {
            // The app's own pictures directory with a fixed belnovik subfolder, built on every
            // access. The returned string ends in a slash, so callers can append a file name
            // directly.
            val folderName = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/belnovik/"
            val folder = File(folderName)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folderName
        }

    @JvmStatic
    val localTaskPath: String
        get() {
            // Unlike the other getters, this one is rooted at the shared external storage root,
            // not in the app-specific directory.
            val folderName = Environment.getExternalStorageDirectory().toString() + "/belnovik/task/"
            val folder = File(folderName)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folderName
        }

    /**
     * 应用首页
     */
    @JvmStatic
    val localHomePath: String
        get() {
            // No trailing slash here, unlike the picture and video getters, so callers must add a
            // separator before a file name.
            val folderName = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_MUSIC).toString()
            val folder = File(folderName)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folderName
        }
    fun getImageFilePath(type:String): String {
        // Only "local" and "report" keep their own folder. Any other string, including an empty
        // one, falls back to "device".
        val folderType = when (type) {
            "local" -> {
                "local"
            }
            "report" -> {
                "report"
            }
            else -> {
                "device"
            }
        }
        // The per-day folder uses yyyy-MM-dd. Its names then sort lexically in date order, and
        // getImgEnterPic relies on that.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val folderName = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + folderType+
            "/" + date +"/"
        val folder = File(folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folderName
    }
    fun getVideoPath(type:String): String {
        // Videos have no report folder, so "report" lands in "device" here.
        val folderType = when (type) {
            "local" -> {
                "local"
            }
            else -> {
                "device"
            }
        }
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val folderName = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/" + folderType+
                "/" + date +"/"
        val folder = File(folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folderName
    }
    @JvmStatic
    val videoFilePath: String?
        get() {
            return try {
                val folderName = getVideoPath("local")
                val folder = File(folderName)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Second resolution means two calls within the same second produce the same path.
                // The file itself is not created, only its name.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val videoFileName = "VIDEO_$timeStamp.mp4"
                folder.absolutePath + File.separator + videoFileName
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * 删除文件或文件夹
     */
    @JvmStatic
    fun deleteFiles(path: String?) {
        // A null path throws at the !! before anything is deleted.
        val file = File(path!!)
        if (file.isDirectory) {
            val childFiles = file.listFiles()
            if (childFiles != null) {
                for (child in childFiles) {
                    // Subfolders are emptied recursively first, because File.delete fails on a
                    // directory that still has entries.
                    if (child.isDirectory) {
                        deleteFiles(child.path)
                        continue
                    }
                    LogUtils.println("删除文件： " + child.path)
                    child.delete()
                }
            }
            LogUtils.println("删除文件夹： " + file.path)
            file.delete()
        } else {
            LogUtils.println("删除文件： " + file.path)
            file.delete()
        }
    }

    fun rename(src: String?, dest: String?) {
        val srcFile = File(src)
        val dstFile = File(dest)
        // renameTo reports failure only through its Boolean, which is logged and not returned, so
        // callers cannot tell whether the move happened.
        val rst = srcFile.renameTo(dstFile)
        LogUtils.printe("file rename result $rst")
    }

    fun saveString(name: String, str: String, vararg append: Boolean) {
        LogUtils.println("saveString: $name")
        // 先创建该路径上的目录
        val fileObj = File(name)
        if (!fileObj.parentFile.exists()) {
            fileObj.parentFile.mkdirs()
        }
        // The vararg makes append optional. Only its first value counts, and with none given the
        // file is overwritten.
        val isAppend = if (append.isNotEmpty()) append[0] else false
        try {
            // use closes the stream when a write or sync throws too.
            FileOutputStream(name, isAppend).use { out ->
                out.write(str.toByteArray())
                out.flush()
                // Forces the written bytes onto the storage device before the stream closes, so a
                // crash right after the call does not lose them.
                out.fd.sync()
                out.close()
            }
            Runtime.getRuntime().exec("sync") // 调用系统级别的 sync 以保证文件的强制刷新
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @JvmStatic
    fun fileSize(path:String?):Long{
        val file = File(path)
        var size = 0L
        // Missing paths and directories both yield 0.
        if(file.exists() && file.isFile){
            size = file.length()
        }
        return size
    }
    @JvmStatic
    fun saveByteArray(name: String, data: ByteArray?, vararg append: Boolean) {
        // 先创建该路径上的目录
        val fileObj = File(name)
        if (!fileObj.parentFile.exists()) {
            fileObj.parentFile.mkdirs()
        }
        // Same optional append rule as saveString, but without the fd sync or the system sync
        // call.
        val isAppend = if (append.isNotEmpty()) append[0] else false
        try {
            FileOutputStream(name, isAppend).use { out ->
                out.write(data)
                out.flush()
                out.close()
            }
            LogUtils.println("saveByteArray: $name")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveImage(data: ByteArray, count: Int) {
        val path = Environment.getExternalStorageDirectory().path
        // The count is zero-padded to two digits, so 3 gives h264_frame_all_03.yuv, while 123
        // stays 123.
        val number = String.format(Locale.CHINA, "%02d", count)
        val name = "${path}/h264_frame_all_$number.yuv"
        LogUtils.printe("name: $name")
        val file = File(name)
        var out: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // Opened in append mode, so repeated calls with the same count join frames end to end
            // in one file.
            out = FileOutputStream(file, true)
            bos = BufferedOutputStream(out)
            bos.write(data, 0, data.size)
            bos.close()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                out?.close()
            } catch (io: IOException) {
                io.printStackTrace()
            }
            try {
                bos?.close()
            } catch (io: IOException) {
                io.printStackTrace()
            }

        }

    }

    fun getFileName(path: String): String {
        // Everything after the last '/'. A path with no '/' is returned whole, since lastIndexOf
        // gives -1 and substring starts at 0.
        return path.substring(path.lastIndexOf('/') + 1)
    }

    fun getSize(size: Long): String {
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 2
        // The comparisons are strict, so exactly 1024 stays in bytes. For example, 1536 gives 1.5K
        // and 3145728 gives 3M, with at most two fraction digits in the default locale's number
        // format.
        return when {
            size > 1024 * 1024 -> {
                format.format(size / (1024 * 1024.0)) + "M"
            }
            size > 1024 -> {
                format.format(size / 1024.0) + "K"
            }
            else -> {
                format.format(size) + "B"
            }
        }
    }

    // 将时间的毫秒数转换为时间格式
    fun long2String(data: Long, formatStr: String="yyyy-MM-dd HH:mm:ss"): String {
        // Formats in the device's default time zone and locale, with the pattern defaulting to
        // date and time to the second.
        val formatter = SimpleDateFormat(formatStr)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = data
        return formatter.format(calendar.time)
    }

    // 将bitmap数据保存成为文件
    @JvmStatic
    fun saveBitMap(bitmap: Bitmap?): String?{
        val rootPath = getImageFilePath("local")
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The name pattern IMG_yyyyMMdd_HHmmss.jpg sorts chronologically by name, which is what
        // getImgEnterPic uses to find the newest image.
        val filename = "$rootPath" + "IMG_" + timeStamp + ".jpg"
        val stream: FileOutputStream
        try{
            stream = FileOutputStream(filename)
            // Quality 100 is the highest JPEG setting.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
            LogUtils.println("saveBitMap: file")
            // Only the bare file name is returned, not the folder. Callers must join it with
            // getImageFilePath("local") themselves.
            return "IMG_" + timeStamp + ".jpg"
        } catch (e: IOException){
            LogUtils.printe("saveBitMap: err =$e")
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取进入图库的图片，应该显示上次编辑的最新的一张
     */
    @JvmStatic
    fun getImgEnterPic(mApplication: Application):String{
        val rootFile = mApplication
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        if (!rootFile.exists()) {
            return ""
        }
        // Only the local type folder is searched, so device and report images are never chosen.
        val timeFiles = rootFile.listFiles          {dir: File?, name: String? -> TextUtils.equals(LOCAL, name) }
        if (timeFiles.isNullOrEmpty()) {
            return ""
        }
        // 按时间归档，find latest file
        val dateFiles = timeFiles[0].listFiles()
        if (dateFiles.isNullOrEmpty()) {
            return ""
        }
        var maxTime = dateFiles[0]
        for (file in dateFiles) {
            // The greatest yyyy-MM-dd folder name is the latest day.
            if (maxTime.name.compareTo(file.name)<0) {
                maxTime = file
            }
        }
        val imageFiles = maxTime.listFiles()
        if (imageFiles.isNullOrEmpty()) {
            return ""
        }
        var maxFile = imageFiles[0]
        for (file in imageFiles) {
            // Within that day, the greatest file name is taken as the newest. This holds while
            // names share the timestamp pattern used by saveBitMap.
            if (maxFile.name.compareTo(file.name)<0) {
                maxFile = file
            }
        }
        return maxFile.path
    }
    /**
     * sourcePath: 本地文件路径
     * 将文件保存到系统媒体
     */
    fun saveFile2Media(sourcePath:String, mediaType:Int){
        // The extension decides first: .mp4 is sent as a video type, and .jpg or .jpeg as
        // DEVICE_PIC. Only other extensions use the caller's mediaType.
        val targetType = when{
            sourcePath.endsWith(".mp4") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            sourcePath.endsWith(".jpg") || sourcePath.endsWith(".jpeg")-> DEVICE_PIC
            else ->{
                mediaType
            }
        }
        // The MediaStore record is inserted before any bytes are copied. If the insert fails, the
        // method returns without touching the source.
        val uri = createPhotoUri(targetType)?:return
        val resolver = MyApplication.instance.contentResolver
        var fis:FileInputStream? = null
        var fos:OutputStream? = null
        try {
            fos = resolver.openOutputStream(uri)?:return
            val file = File(sourcePath)
            if(file.exists()){
                fis = FileInputStream(file)
                // The copy streams in 1 KB chunks, so large videos are never held in memory at
                // once.
                val buffer = ByteArray(1024)
                var readCount = -1
                while (fis.read(buffer).also { readCount = it } != -1){
                    fos.write(buffer,0,readCount)
                }
            }
        }catch (e:IOException){
            e.printStackTrace()
        }finally {
            try {
                fis?.close()
                fos?.close()
            }catch (e:IOException){
                e.printStackTrace()
            }
        }
    }
    fun save2Local(cachePath:List<String>){
        for(next in cachePath){
            val file  = File(next)
            val newFile = if(next.endsWith(".mp4")){
                File(getVideoPath(DEVICE) + file.name)
            }else{
                File(getImageFilePath(DEVICE) + file.name)
            }
            // copyTo with overwrite false throws if the target exists, so an older copy with the
            // same name is deleted first.
            if(newFile.exists()){
                newFile.delete()
            }
            file.copyTo(newFile,false)
        }
        val message = FileContentMessage()
        message.messageType = UPDATE_TOP_FILE_LIST
        // Posted once after the whole list, and only if every copy succeeded, since an exception
        // from copyTo escapes before this point.
        EventBus.getDefault().post(message)
    }
    /**
     * 创建一条插入多媒体数据库的记录，用于图片和视频的保存
     * 将保存的文件存储到系统媒体文件夹下面
     */
    private fun createPhotoUri(mediaType:Int): Uri?{
        // From Android Q on, the primary external volume is addressed by name. Older releases use
        // the fixed external content URIs.
        val contentUri = if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            if(mediaType == PHONE_PIC || DEVICE_PIC == mediaType){
                MediaStore.Images.Media.getContentUri("external_primary")
            }else{
                MediaStore.Video.Media.getContentUri("external_primary")
            }
        } else{
            if(mediaType == PHONE_PIC || DEVICE_PIC == mediaType){
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }else{
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        }
        val resolver = MyApplication.instance.contentResolver
        // 构造文件名称
        // 构造文件内容
        val contentValues: ContentValues = ContentValues()
        // Any type other than PHONE_PIC or DEVICE_PIC is stored as an mp4 video record.
        if(mediaType == PHONE_PIC || DEVICE_PIC == mediaType){
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, generateFilename(mediaType))
            contentValues.put(MediaStore.Images.Media.TITLE,  generateFilename(mediaType))
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }else{
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, generateFilename(mediaType))
            contentValues.put(MediaStore.Video.Media.TITLE,  generateFilename(mediaType))
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        // Returns null if the resolver refuses the insert, and saveFile2Media treats that as a
        // reason to stop.
        return resolver.insert(contentUri, contentValues)
    }
    private fun generateFilename(mediaType: Int):String {
        if(mediaType == PHONE_PIC || mediaType == DEVICE_PIC){
            // The millisecond clock makes the name. Any type that is neither a picture nor a movie
            // gets an empty string.
            return "IMG_" + (System.currentTimeMillis()) + ".jpg"
        }else if(mediaType == PHONE_MOV || mediaType == DEVICE_MOV){
            return "VIDEO_" + (System.currentTimeMillis()) + ".mp4"
        }else{
            return ""
        }
    }
    /**
     * 存放的媒资文件的保存路径
     */
    fun getMediaCachePath(context: Context):String{
        // The folder is only named here, not created.
        return context.externalCacheDir.toString() + "/video/"
    }

    // 获取文件夹大小
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // Recurses into subfolders. If an exception occurs, such as listFiles returning null
            // for an unreadable folder, the walk stops and returns whatever was summed up to that
            // point.
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
}
