/*
 * Wraps one Apache Commons Net FTPClient in a lazily created singleton and uses it for upload,
 * delete, list and recursive download against one configured server. The public transfer, delete
 * and list methods call connectFtp to open a session, enter a remote directory with
 * changeWorkingDirectory, do their work, then log out, and a finally block disconnects. No method
 * synchronizes on the shared client, so all of them share its connection and working-directory
 * state. Failures are mostly logged and returned as false or null instead of being thrown.
 */
package com.belnovik.clientlib.ftp;

import android.text.TextUtils;

import com.belnovik.hxcamera.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class OldFtpClient {

    private final String TAG = "FTPUtils";

    /**
     * Built once in the constructor and reused by every operation; each public operation connects
     * it and disconnects it again.
     */
    private FTPClient ftpClient;

    //服务地址
    private String hostname = "192.168.43.1";
    /**
     * connectFtp reads the host and port and the credentials below on every call; setFtpInfo
     * replaces all four.
     */
    private int port = 21;

    //用户名和密码
    private String username = "admin";
    private String password = "admin";


    /**
     * 被动模式
     */
    public boolean enterLocalPassiveMode = true;

    /**
     * Seconds; the constructor multiplies it by 1000, so 10 becomes 10000 ms. It is read only
     * there, so changing it after getInstance does not change the client's timeouts.
     */
    public int timeout = 10;

    /**
     * Volatile so that a thread seeing a non-null value in getInstance's unlocked check also sees
     * a fully constructed object.
     */
    private static volatile OldFtpClient mInstance;

    private OldFtpClient() {
        ftpClient = new FTPClient();
        ftpClient.setDefaultTimeout(timeout * 1000);
        ftpClient.setConnectTimeout(timeout * 1000);
        ftpClient.setDataTimeout(timeout * 1000);

        // The control channel encodes path and file names, so non-ASCII names go to the server as
        // UTF-8.
        ftpClient.setControlEncoding("utf-8");
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static OldFtpClient getInstance() {
        if (mInstance == null) {
            synchronized (OldFtpClient.class) {
                if (mInstance == null) {
                    mInstance = new OldFtpClient();
                }
            }
        }
        return mInstance;
    }


    /**
     * Returns false when the client is null, when connect or login throws, or when the last reply
     * is not a 2xx completion; the NOOP then checks that the logged-in control connection answers.
     */
    private boolean connectFtp() {
        if (ftpClient == null) {
            return false;
        }
        try {
            LogUtils.println("connect... FTP Server...");
            ftpClient.connect(hostname, port);
            // 被动模式
            if (enterLocalPassiveMode) {
                // Placed after connect because the client returns to active mode on each new
                // connection; with verification off, a passive data connection whose address
                // differs from the control host is still accepted.
                ftpClient.setRemoteVerificationEnabled(false);
                ftpClient.enterLocalPassiveMode();
            }
            ftpClient.login(username, password);

            // The result of login is not read; its reply code decides instead, e.g. 230 passes
            // while 530 fails and ends the attempt.
            int reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                LogUtils.printe("connect ftp server failed: " + hostname + " : " + port);
                return false;
            }
            ftpClient.noop();
            LogUtils.printe("connect ftp server successful: " + hostname + " : " + port);
        } catch (Exception e) {
            LogUtils.printe("connect ftp server failed: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Opens the stream here and hands it to the stream overload, which closes it whether or not
     * the upload succeeds.
     */
    public boolean uploadFile(String remotePath, String remoteName, File local) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(local);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return uploadFile(remotePath, remoteName, inputStream);
    }

    /**
     * Same as the File overload, with the path wrapped in a File first; a missing file returns
     * false before any connection.
     */
    public boolean uploadFile(String remotePath, String remoteName, String local) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(local));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return uploadFile(remotePath, remoteName, inputStream);
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @param fileName
     * @return
     */
    public boolean deleteFiles(String filePath, ArrayList<String> fileName) {

        // Names are resolved relative to filePath. With ["a", "b"] where "b" is missing, "a" is
        // still deleted but the result is false; an empty list returns true.
        boolean ret = false;
        try {
            try {
                connectFtp();
                if (!changeWorkingDirectory(filePath)) {
                    return false;
                }
                // The result is true only when every file was deleted.
                ret = true;
                for (String file : fileName) {
                    boolean deleted = ftpClient.deleteFile(file);
                    ret &= deleted;
                    LogUtils.println("delete file " + file + "  " + deleted);
                }
                ftpClient.logout();
            } catch (Exception e) {
                LogUtils.println("delete file exception : " + e.getMessage());
                return false;
            }
        } finally {
            // Runs on the early return and on the exception path too, so no session is left open.
            disconnectQuietly();
        }
        return ret;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @param fileName
     * @return
     */
    public boolean deleteFile(String filePath, String fileName) {

        // Stays false if entering the directory fails or an exception comes before the delete
        // reply is read.
        boolean ret = false;
        try {
            connectFtp();
            if (!changeWorkingDirectory(filePath)) {
                return false;
            }

            ret = ftpClient.deleteFile(fileName);
            ftpClient.logout();
        } catch (Exception e) {
            LogUtils.println("upload file exception : " + e.getMessage());
            return ret;
        } finally {
            disconnectQuietly();
        }
        return ret;
    }

    /**
     * 上传文件
     *
     * @param remotePath
     * @param remoteName
     * @param inputStream
     * @return
     */
    public boolean uploadFile(String remotePath, String remoteName, InputStream inputStream) {


        // Takes ownership of inputStream: it is closed in the finally block on every path,
        // including a failed connect or directory change.
        boolean ret = false;
        try {


            try {
                connectFtp();

                // Dropping a leading slash makes the path relative to the login directory, e.g.
                // "/data/pics" becomes "data/pics".
                if (remotePath.startsWith("/")) {
                    remotePath = remotePath.substring(1);
                }

                LogUtils.println("upload file path: " + remotePath);
                LogUtils.println("upload file name: " + remoteName);


                LogUtils.println("upload file start...");
                // Binary type sends the bytes unchanged instead of translating line endings as
                // ASCII mode would.
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

                // The directory is not created here; it must already exist on the server.
                if (!changeWorkingDirectory(remotePath)) {
                    return false;
                }

                // The control encoding (UTF-8) encodes the name, so it is passed as it is.
                ret = ftpClient.storeFile(remoteName, inputStream); //服务器端文件名
                inputStream.close();
                ftpClient.logout();
            } catch (Exception e) {
                LogUtils.println("upload file exception : " + e.getMessage());
            }
        } finally {
            disconnectQuietly();

            // A second close after the one in the try block has no further effect on a
            // FileInputStream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtils.println("upload file end for ".concat(ret ? "successful" : "failed"));
        return ret;
    }


    /**
     * 创建目录
     *
     * @param dirpath
     * @return
     */
    public boolean makeDirectory(String dirpath) {
        // Does not open a session itself; it runs on whatever connection the shared client
        // currently has, relative to its current working directory.
        boolean makeSuccess = false;
        try {
            makeSuccess = ftpClient.makeDirectory(dirpath);
            if (!makeSuccess) {
                LogUtils.printe("makeDirectory : " + ftpClient.printWorkingDirectory() + "  enter next directory :" + dirpath + " failed");
            } else {
                LogUtils.println("makeDirectory : " + ftpClient.printWorkingDirectory());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return makeSuccess;
    }

    /**
     * 进入目录
     *
     * @param dirPath
     * @return
     */
    private boolean changeWorkingDirectory(String dirPath) {

        // False both when the server refuses the directory and when an IOException occurs; the log
        // shows the directory the client stayed in.
        boolean changeSuccess = false;

        try {
            changeSuccess = ftpClient.changeWorkingDirectory(dirPath);

            if (!changeSuccess) {
                LogUtils.printe("directory : " + ftpClient.printWorkingDirectory() + "  enter next directory :" + dirPath + " failed");
            } else {
                LogUtils.println("directory : " + ftpClient.printWorkingDirectory());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return changeSuccess;
    }

    /**
     * 获取目录下所有文件
     *
     * @param filePath
     * @return
     */
    public FTPFile[] getFileList(String filePath) {

        // Same leading-slash handling as uploadFile, so the listing is relative to the login
        // directory.
        if (filePath.startsWith("/")) {
            filePath = filePath.substring(1);
        }

        connectFtp();

        // Stays null when the folder cannot be entered or setting the type or listing throws.
        FTPFile[] ftpFiles = null;
        try {
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            if (!changeWorkingDirectory(filePath)) {
                return null;
            }
            ftpFiles = ftpClient.listFiles();
            ftpClient.logout();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            disconnectQuietly();
        }
        return ftpFiles;
    }

    /**
     * 单个文件下载
     *
     * @param localFile
     * @param remoteName
     * @return
     */
    private boolean downloadFile(File localFile, String remoteName) {
        // Uses the caller's open session and working directory; opening the FileOutputStream
        // creates or truncates localFile before the transfer starts.
        boolean downloadSuccess = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localFile);
            downloadSuccess = ftpClient.retrieveFile(remoteName, outputStream);
            LogUtils.println("download file " + downloadSuccess);
            outputStream.close();
        } catch (Exception ex) {
            LogUtils.printe("download file exception: " + ex.getMessage());
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return downloadSuccess;
    }


    /**
     * 下载文件夹
     *
     * @param filePath  ftpserver dir
     * @param localPath local dir
     */
    public FTPFile[] downloadFile(String filePath, String fileName, String localPath) {
        // Copies entries of filePath into localPath, creating localPath and its parents locally if
        // needed.
        FTPFile[] files = null;
        try {

            if (filePath.startsWith("/")) {
                filePath = filePath.substring(1);
            }


            File localFile = new File(localPath);

            if (!localFile.exists()) {
                localFile.mkdirs();
            }


            //connection ftp server
            connectFtp();

            //set ftp client params
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);

            //changeWorkPath
            if (!changeWorkingDirectory(filePath)) {
                return null;
            }

            //get all ftp file list
            files = ftpClient.listFiles();


            for (FTPFile file : files) {

                // A non-empty fileName filters by case-insensitive name at every level, and the
                // recursion passes it on: with "a.jpg", a subdirectory is entered only if it is
                // itself named "a.jpg", and only "a.jpg" files inside it are fetched.
                if (!TextUtils.isEmpty(fileName)) {
                    if (!fileName.equalsIgnoreCase(file.getName())) {
                        continue;
                    }
                }

                if (file.isDirectory()) {
                    // The recursion passes the same localPath, so files from subdirectories land
                    // flat in the one local directory. It opens, logs out and disconnects its own
                    // session on the shared client, so this folder's session is closed before and
                    // opened again after it for the remaining entries.
                    ftpClient.disconnect();
                    downloadFile((filePath + File.separator + file.getName()), fileName, localPath);
                    // Reopens this level's session and restores the type and working directory,
                    // since the recursion ended the previous one.
                    connectFtp();
                    ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                    changeWorkingDirectory(filePath);
                } else {
                    if (!file.isDirectory()) {
                        File localFileItem = new File(localPath + File.separator + file.getName());
                        // A server-supplied name such as "../x" resolves outside localPath and is
                        // skipped instead of written.
                        if (!isInsideDirectory(localFile, localFileItem)) {
                            LogUtils.printe("skip file outside local dir " + file.getName());
                            continue;
                        }
                        // Files already present locally are not fetched again, so a repeated run
                        // only fetches the ones still missing.
                        if (!localFileItem.exists()) {
                            if (!downloadFile(localFileItem, file.getName())) {
                                LogUtils.printe("download failed " + file.getName());

                                //下载失败后删除文件
                                File deleteFile = new File(localPath + File.separator + file.getName());
                                if (deleteFile.exists()) {
                                    deleteFile.delete();
                                }
                            }
                        }
                    }
                }
            }
            ftpClient.logout();
        } catch (Exception ex) {
            LogUtils.printe("download files exception: " + ex.getMessage());
        } finally {
            disconnectQuietly();
        }
        // Returns the top-level listing of filePath, or null when filePath cannot be entered or an
        // exception comes before the listing.
        return files;
    }

    /**
     * Only disconnects when a connection exists, so calling it after a failed connect is harmless.
     */
    private void disconnectQuietly() {
        if (ftpClient.isConnected()) {
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both paths are made canonical so that "..", "." and symbolic links are resolved before
     * comparing; an IOException counts as outside.
     */
    private boolean isInsideDirectory(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator stops a sibling prefix from matching, e.g. base "/data/pics"
            // must not accept "/data/pics2/x".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Takes effect at the next connectFtp call, which each public operation makes itself.
     */
    public void setFtpInfo(String hostname, int port, String username, String password) {
        this.hostname = hostname;
        this.port = port;
        this.username = username;
        this.password = password;
    }
}
