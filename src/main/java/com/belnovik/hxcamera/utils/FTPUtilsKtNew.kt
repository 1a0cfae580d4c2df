/*
 * Wraps one shared Apache Commons Net FTPClient to browse, download and delete media on a remote
 * FTP server. initFtpClient must run first, because it creates the lateinit client that every
 * other method uses; connectFtp then connects, logs in and switches to binary mode. Navigation is
 * stateful: changeWorkingDirectory sets the server's current folder, and the listing in
 * downloadFile(pathnameSrc, localpath) reads that folder. sendNoop keeps the link alive and counts
 * failures in shared state. When failures pile up, it relaunches logout and connectFtp on ioScope.
 * Most methods catch exceptions and return false or a default value instead of throwing.
 */
package com.belnovik.hxcamera.utils

import android.util.Log
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.model.bean.FileContentMessage
import com.belnovik.hxcamera.model.bean.ON_FTP_NET_ERROR
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply
import org.greenrobot.eventbus.EventBus

object FTPUtilsKtNew {
    /**
     * The reconnect job launched by sendNoop; it is checked so that a new reconnect starts only
     * when none is still running.
     */
    private var connectJob: Job? =null
    /**
     * Consecutive NOOP failures: a successful NOOP resets it to 0, and a false reply or an
     * exception adds one.
     */
    private var SENT_NOOP_ERROR_TIMES = 0
    /**
     * Reading it before initFtpClient has run throws UninitializedPropertyAccessException.
     */
    lateinit var ftpClient: FTPClient

    const val PICTURE = "PICTURE"
    const val VIDEO = "VIDEO"

    var TAG = "FTPUtils"
    var hostname: String = "192.168.10.1"
    var port = 21
    var username = "admin"
    var password = "admin"

    /**
     * In seconds; it is multiplied by 1000 because FTPClient timeouts are in milliseconds, so 20
     * gives 20000 ms.
     */
    private var timeout = 20
    var enterLocalPassiveMode = true
    /**
     * checkDirs compares remote paths with this by exact string equality.
     */
    var REMOTE_TERMINAL_MEDIA_ROOT_PATH = "/"

    @JvmStatic
    suspend fun initFtpClient(hostname: String, port: Int, username: String, password: String) {
        // The credentials are kept for later connectFtp calls, including reconnects from sendNoop;
        // no connection is opened here.
        this.hostname = hostname
        this.port = port
        this.username = username
        this.password = password
        ftpClient = FTPClient()
        ftpClient.defaultTimeout = timeout * 1000;// 默认超时设置
        ftpClient.connectTimeout = timeout * 1000;// 连接超时设置
        // Bounds reads on data connections, such as listings and file transfers.
        ftpClient.setDataTimeout(timeout * 1000)
        ftpClient.controlEncoding = "utf-8"
    }

    suspend fun connectFtp():Boolean{
        // Connect and login block on the network, so they run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                Log.w(TAG, "connect... FTP Server...")
                ftpClient.connect(hostname, port)
                // Set after connect, because connecting resets the client to active mode.
                if (enterLocalPassiveMode) {
                    //验证远程ip是否与连接ip相同
                    ftpClient.isRemoteVerificationEnabled = false
                    //进入被动模式
                    ftpClient.enterLocalPassiveMode()
                }
                // The boolean from login is ignored; the reply code of the last command decides
                // success instead.
                ftpClient.login(username, password)
                val replyCode = ftpClient.replyCode
                if (!FTPReply.isPositiveCompletion(replyCode)) {
                    Log.e(TAG, "connect ftp server failed: $hostname : $port")
                    // A rejected login leaves the socket connected, so it is closed here.
                    ftpClient.disconnect()
                    return@withContext false
                }
                // Binary type keeps image and video bytes unchanged, where ASCII type could
                // rewrite line endings.
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE)
                Log.e(TAG, "connect ftp server successful: $hostname : $port")
            } catch (e: Exception) {
                // logout disconnects the client, so the isConnected check below reports false.
                logout()
                Log.e(TAG, "connect ftp server failed: ${e.message}")
            }
            // The result is the control connection's state. Any exception above disconnects it, so
            // that case returns false, as does a rejected login.
            ftpClient.isConnected
        }
    }

    /**
     * Names without a '.' are removed as directories, the others as files.
     *
     * @param files remote paths
     * @return the result of the last delete
     */
    @JvmStatic
    fun deleteFiles(files: List<String>):Boolean{
        var success = false
        try {
            // Every path is tried even after a failed one, so a failure is reported only if it is
            // the last. For example, ["a.jpg", "DCIM"] with a successful delete and a refused
            // removal gives false. An exception ends the loop and keeps the last recorded value.
            files.forEach {
                if (!it.contains('.')){
                    success = ftpClient.removeDirectory(it)
                }else{
                    success = ftpClient.deleteFile(it)
                }
                LogUtils.println("delete file $it  $success")
            }
        }catch (e:Exception){
            Log.w(TAG, "delete file exception : ${e.message}")
        }
        return success
    }


    fun changeWorkingDirectory(directory:String):Boolean {
        var flag = false
        try {
            // Returns true only if the server accepted the change; an IOException gives false.
            // Either way the log line sends an extra PWD command.
            flag = ftpClient.changeWorkingDirectory(directory)
            if (flag) {
                Log.w(
                    TAG,
                    "directory : ${ftpClient.printWorkingDirectory()}"
                )
            } else {
                Log.e(
                    TAG,
                    "directory : ${ftpClient.printWorkingDirectory()}  enter next directory :$directory failed"
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Lists the files of the remote directory, sorted by name in descending order.
     */
    @JvmStatic
    suspend fun downloadFile(pathnameSrc: String, localpath: String): List<FTPFile> {
        val list = ArrayList<FTPFile>()
        try {
            val file = File(localpath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // listFiles lists the current working directory, so the change must come first; a
            // folder that cannot be entered gives an empty list.
            if (!changeWorkingDirectory(pathnameSrc)) return list
            val files = ftpClient.listFiles()
            // Names are compared as strings, so "IMG_0010" sorts before "IMG_0009".
            list.addAll(files.sortedByDescending { it.name })
        } catch (e: Exception) {
            Log.e(TAG, "download files exception: ${e.message}")
        }
        return list
    }

    @JvmStatic
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            val client = ftpClient
            // The disconnect in finally closes the socket even when the QUIT command fails.
            if (client.isConnected) {
                try {
                    client.logout()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    client.disconnect()
                }
            }
        }
    }

    /**
     * Writes the remote file into localFile and overwrites it; a relative fileName resolves
     * against the current working directory. An exception returns false.
     */
    suspend fun downloadFile(localFile: File, fileName: String): Boolean {
        var stream: OutputStream? = null
        try {
            stream = FileOutputStream(localFile)
            val retrieveFile = ftpClient.retrieveFile(fileName, stream)
            LogUtils.println("download file $retrieveFile")
            stream.close()
            return retrieveFile
        } catch (e: Exception) {
            Log.e(TAG, "download file exception: ${e.message}")
            return false
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * At the media root only the dcim, photo and video folders are accepted.
     */
    @JvmStatic
    fun checkDirs(dirName: String?, remotePath: String): Boolean {
        if (remotePath == REMOTE_TERMINAL_MEDIA_ROOT_PATH) {
            // Locale.ROOT makes "DCIM" match whatever the device locale is; a null dirName at the
            // root is rejected.
            return when (dirName?.lowercase(Locale.ROOT)) {
                "dcim", "photo", "video" -> true
                else -> false
            }
        }
        return true
    }

    fun printWorkingDirectory(): String? {
        var s: String? = ""
        try {
            // The client can return null when the reply cannot be parsed; an exception keeps the
            // initial value.
            s = ftpClient.printWorkingDirectory()
        } catch (e: Exception) {
        }
        return s
    }

    fun changeToParentDirectory(): Boolean {
        var flag = false
        try {
            // False when the server refuses, for example at its top folder, or on any exception.
            flag = ftpClient.changeToParentDirectory()
        } catch (e: Exception) {
        }
        return flag
    }

    /**
     * Sends a NOOP; after repeated failures a reconnect is started unless one is still running.
     */
    fun sendNoop(): Any {
        // On success or an exception the result is Unit. A false reply instead returns the
        // counter's old value as an Int, because postfix ++ yields it: with the counter at 2, the
        // call returns 2 and leaves 3.
        return try {
            if (ftpClient.sendNoOp()) {
                SENT_NOOP_ERROR_TIMES = 0
                Unit
            } else {
                SENT_NOOP_ERROR_TIMES++
            }
        } catch (e: Exception) {
            // Subscribers also receive an ON_FTP_NET_ERROR event for each exception.
            SENT_NOOP_ERROR_TIMES++
            val message = FileContentMessage()
            message.messageType = ON_FTP_NET_ERROR
            EventBus.getDefault().post(message)
            LogUtils.println("ftp:" + e.stackTraceToString())
            Unit
        } finally {
            // finally runs after every outcome, so it sees the updated counter. Only counts 6 to 8
            // start a reconnect: the sixth failure in a row launches one. From the ninth failure
            // on, none starts until a success resets the counter.
            if (SENT_NOOP_ERROR_TIMES in 6..8) {
                if (connectJob == null || connectJob!!.isCompleted) {
                    connectJob = ioScope.launch {
                        logout()
                        delay(500)
                        connectFtp()
                    }
                }
            }
        }
    }
}
