/*
 * Downloads media from an FTP server one page at a time into a local folder, deletes remote files,
 * and tracks which remote folder is being browsed. One shared FTPClient is built by initFtpClient,
 * which must run before any other call. Each public transfer call connects, logs in, works in a
 * working directory and disconnects in a finally block. downloadFile sorts the listing by name in
 * descending order, filters it by media type, stores the page count in totalPageSize and fetches
 * only the page chosen by currentPageIndex. addPath and removePath keep TERMINAL_MEDIA_PATH and
 * TERMINAL_CURRENT_PATH in step, and downloads stop once TERMINAL_CURRENT_PATH names a different
 * folder.
 */
package com.belnovik.hxcamera.utils

import android.util.Log

import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.model.bean.MyFTPFile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply

object FTPUtilsKt {

    private var TAG = "FTPUtils"
    private var hostname = "192.168.10.1"
    private var port: Int = 21
    private var username = "admin"
    private var password = "admin"
    private var timeout = 10
    /**
     * Being lateinit, it throws UninitializedPropertyAccessException if any FTP call runs before
     * initFtpClient.
     */
    private lateinit var ftpClient: FTPClient

    private var enterLocalPassiveMode = true

    @JvmField
    var TERMINAL_MEDIA_PATH: String = "/"
    @JvmField
    var TERMINAL_CURRENT_PATH: String = ""
    /**
     * Used both for the page count and for the start and end of the slice that downloadFile
     * fetches and returns.
     */
    private const val PAGE_SIZE = 21;
    @JvmField
    var totalPageSize: Int = 0
    @JvmField
    var currentPageIndex = 0

    const val PICTURE = "PICTURE"
    const val VIDEO = "VIDEO"

    @JvmStatic
    fun initFtpClient(hostname: String, port: Int, username: String, password: String) {
        this.hostname = hostname
        this.port = port
        this.username = username
        this.password = password
        // Each call replaces the shared client, and timeout is in seconds, so each limit becomes
        // 10 000 ms.
        ftpClient = FTPClient()
        ftpClient.defaultTimeout = timeout * 1000
        ftpClient.connectTimeout = timeout * 1000
        ftpClient.setDataTimeout(timeout * 1000)
        ftpClient.controlEncoding = "utf-8"
    }


    /**
     * Connects, then logs in, and returns true only when the login reply is a positive completion;
     * any exception is logged and gives false.
     */
    private fun connectFtp():Boolean {
        try {
            Log.w(TAG, "connect... FTP Server...")
            var reply: Int = 0
            ftpClient.connect(hostname, port)
            if (enterLocalPassiveMode) {
                // Turning off remote verification lets the data connection come from a host other
                // than the control connection's peer, and passive mode makes the client open data
                // connections itself.
                ftpClient.setRemoteVerificationEnabled(false)
                ftpClient.enterLocalPassiveMode()
            }
            ftpClient.login(username, password)

            // Read after login, so it holds the login reply rather than the connect greeting.
            reply = ftpClient.replyCode
            if (!FTPReply.isPositiveCompletion(reply)) {
                Log.e(TAG, "connect ftp server failed: $hostname : $port")
            }else{
                Log.e(TAG, "connect ftp server successful: $hostname : $port")
                return true
            }
        } catch (e: Exception) {
            Log.e(TAG, "connect ftp server failed: ${e.message}")
        }
        return false
    }

    @JvmStatic
    fun deleteFiles(ftpSavePath: String, files: ArrayList<String>): Boolean {
        var flag = false
        try {
            connectFtp()
            // The file names are resolved against this directory, so relative names must be
            // relative to ftpSavePath.
            if (!changeWorkingDirectory(ftpSavePath)) return false
            // The result is true only when every file was deleted.
            flag = true
            for (i in files) {
                val deleted = ftpClient.deleteFile(i)
                if (!deleted) flag = false
                LogUtils.println("delete file $i  $deleted")
            }
            ftpClient.logout()
        } catch (e: Exception) {
            flag = false
            Log.w(TAG, "delete file exception : ${e.message}" );
        } finally {
            // Runs on the early return too, so the connection is closed whichever path is taken.
            if (ftpClient.isConnected) {
                try {
                    ftpClient.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return flag
    }

    /**
     * Works only on an already connected client and returns false both on a refused change and on
     * an IOException.
     */
    fun changeWorkingDirectory(directory: String): Boolean {
        var flag = false
        try {
            flag = ftpClient.changeWorkingDirectory(directory)
            if (!flag) {
                Log.e(
                    TAG,
                    "directory : ${ftpClient.printWorkingDirectory()}  enter next directory :${directory} failed"
                )
            }else{
                Log.w(TAG, "directory : ${ftpClient.printWorkingDirectory()}" ) ;
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Returns the entries of the current page, an empty list when the folder cannot be entered or
     * holds nothing, or the virtual PICTURE and VIDEO folders plus subfolders for a mixed folder.
     */
    @JvmStatic
    fun downloadFile(
        pathnameSrc: String, filename: String, localpath: String,mediaType : String?
    ): List<FTPFile>? {
        val fileList = ArrayList<FTPFile>();
        var files: List<FTPFile>? = null
        var size = 0
        var start = 0
        var end = 0
        try {
            val localfile = File(localpath)
            if (!localfile.exists()) {
                localfile.mkdirs()
            }
            connectFtp()
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE)
            // A folder that cannot be entered gives an empty list, not the login folder's files.
            if (!changeWorkingDirectory(pathnameSrc)) return emptyList()
            // For example, "/DCIM/Trip" gives "Trip", which the loop compares with
            // TERMINAL_CURRENT_PATH.
            val lastDirname = pathnameSrc.substring(pathnameSrc.lastIndexOf("/") + 1);
            files = ftpClient.listFiles().sortedWith { o1, o2 -> compareValues(o2.name, o1.name) }
            if (files.isEmpty()){
                // An empty folder pops the browse path so the caller's position moves back up one
                // level.
                removePath()
                return emptyList()
            }
            when(mediaType){
                PICTURE -> {
                    files = files.filter { it.name.endsWith(".jpeg",true) } ;
                }
                VIDEO -> {
                    files = files.filter { it.name.endsWith(".mp4",true) }
                }
                else -> {
                    // A folder holding both videos and pictures is shown as PICTURE/VIDEO entries plus its subfolders
                    val firstMp4File = files.firstOrNull { it.name.endsWith(".mp4", true) }
                    val firstJpegFile = files.firstOrNull { it.name.endsWith(".jpeg", true) }
                    if (firstMp4File != null && firstJpegFile != null){
                        val picture = MyFTPFile(true);
                        picture.setType(FTPFile.DIRECTORY_TYPE)
                        picture.setName(PICTURE)
                        fileList.add(picture)

                        val video = MyFTPFile(true);
                        video.setType(FTPFile.DIRECTORY_TYPE)
                        video.setName(VIDEO)
                        fileList.add(video);

                        val fileArr = files.filter { it.isDirectory }
                        fileList.addAll(fileArr);
                        // For example, 2 virtual entries plus 40 subfolders make 42 entries,
                        // giving 2 pages.
                        totalPageSize =  fileList.size / PAGE_SIZE + if (fileList.size % PAGE_SIZE > 0) 1 else 0
                        return fileList;
                    }
                }
            }

            size = files.size
            totalPageSize =  files.size / PAGE_SIZE + if (files.size % PAGE_SIZE > 0) 1 else 0
            start = currentPageIndex * PAGE_SIZE;
            // With 50 files there are 3 pages; page 1 gives start 21 and end 41, and the last
            // page, page 2, gives start 42 and end 49.
            end = if (currentPageIndex + 1 == totalPageSize) size -1 else minOf((currentPageIndex + 1) * PAGE_SIZE, size) - 1;
            try {
                if (start <= end  ){
                    var idx = start;
                    while (true) {
                        // Checked before each file so that browsing to another folder ends the
                        // loop early.
                        if (TERMINAL_CURRENT_PATH != lastDirname) break;
                        val ftpfile = files[idx];
                        val file = File(localpath + File.separator + ftpfile.name);
                        // Directories are skipped, and names that would resolve outside localpath
                        // are never written.
                        if (ftpfile.isFile && isInsideDir(localfile, file)) {
                            // A local copy whose size differs from the remote size is treated as
                            // partial and fetched again.
                            if (file.exists() && file.length() != ftpfile.size){
                                file.delete()
                            }
                            if (!file.exists()){
                                val result = downloadFile(file, ftpfile.name);
                                if (!result) {
                                    LogUtils.printe("download failed " + ftpfile.name);
                                    // Removes what a failed transfer left behind so that the next
                                    // call retries the file.
                                    val errorFile = File(localpath + File.separator + ftpfile.name);
                                    if (errorFile.exists()) {
                                        errorFile.delete();
                                    }
                                }
                            }
                        }
                        if (idx == end ) break;
                        idx++
                    }
                }
                ftpClient.logout();
            } catch (e: Exception) {
                Log.e(TAG, "download files exception: ${e.message}");
            }
        } catch (e: Exception) {
            Log.e(TAG, "download files exception: ${e.message}");
        } finally {
            if (ftpClient.isConnected) {
                try {
                    ftpClient.disconnect()

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return files?.subList(start,end + 1 )
    }

    /**
     * Canonical paths resolve ".." and links; the added separator stops "/a/b" from matching
     * "/a/bc/x".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = file.canonicalFile
            target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Streams one file from the current remote directory into localFile; the result comes from
     * retrieveFile, and an exception gives false.
     */
    private fun downloadFile(localFile: File, fileName: String): Boolean {
        var flag = false;
        var out: OutputStream? = null
        try {
            out = FileOutputStream(localFile)
            flag = ftpClient.retrieveFile(fileName, out)
            LogUtils.println("download file $flag")
            out.close()
        } catch (e: Exception) {
            Log.e(TAG, "download file exception: ${e.message}" )
            return false;
        } finally {
            out?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return flag
    }

    /**
     * For example, starting from "" and adding "DCIM" then "Video" gives "DCIM" and then
     * "DCIM/Video".
     */
    @JvmStatic
    fun addPath(path: String) {
        TERMINAL_CURRENT_PATH = path
        TERMINAL_MEDIA_PATH =
            if (TERMINAL_MEDIA_PATH == "") path else TERMINAL_MEDIA_PATH + File.separator + path
        Log.i("addPath  TERMINAL_MEDIA_PATH=", TERMINAL_MEDIA_PATH)
    }

    /**
     * Drops the last segment and makes the new last segment current; for example, "DCIM/Video"
     * becomes "DCIM" with current "DCIM", and "DCIM" becomes "" with current "".
     */
    @JvmStatic
    fun removePath() {
        var index = TERMINAL_MEDIA_PATH.lastIndexOf("/")
        TERMINAL_MEDIA_PATH =
            if (index == -1) "" else TERMINAL_MEDIA_PATH.substring(
                0,
                index
            )
        index = TERMINAL_MEDIA_PATH.lastIndexOf("/")
        val currentPath =
            if (index == -1) TERMINAL_MEDIA_PATH else TERMINAL_MEDIA_PATH.substring(
                index + 1
            )
            TERMINAL_CURRENT_PATH = currentPath
        LogUtils.println("removePath  TERMINAL_CURRENT_PATH=$currentPath");
    }

    /**
     * At the top level, only dcim, photo and video are accepted, in any letter case, and null
     * gives false; deeper down every name is accepted.
     */
    @JvmStatic
    fun checkDirs(dirName: String?): Boolean {
        if (TERMINAL_MEDIA_PATH == "") {
            val name: String? = dirName?.lowercase()
            if (name == "dcim") {
                return true
            } else if (name == "photo") {
                return true
            }else if (name == "video") {
                return true
            }
            return false
        } else {
            return true
        }
    }

}
