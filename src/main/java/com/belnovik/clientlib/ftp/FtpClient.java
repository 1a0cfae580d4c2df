/*
 * Uploads one local file to an FTP server through a single Apache Commons Net FTPClient owned by a
 * lazily created singleton. uploadSingleFile connects and logs in with the host, port and
 * credentials from setFtpParam or the defaults. It then creates and enters the target directory,
 * stores the file through a progress-reporting stream, and logs out and disconnects. Each step is
 * reported to an UploadProgressListener with one of the status strings. Every upload opens and
 * closes that one shared connection.
 */
package com.belnovik.clientlib.ftp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 描述:FTP客户端
 */
public class FtpClient {
    /**
     * These connection settings are read by openConnect on each connect, and setFtpParam replaces
     * them.
     */
    private String hostName = "192.168.10.1";
    private int serverPort = 21;
    private String userName = "admin";
    private String password = "admin";

    private FTPClient ftpClient;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FtpClient mInstance;


    public static final String FTP_CONNECT_SUCCESS = "ftp连接成功";
    public static final String FTP_CONNECT_FAIL = "ftp连接失败";
    public static final String FTP_DISCONNECT_SUCCESS = "ftp断开连接";
    public static final String FTP_FILE_NOTEXISTS = "ftp上文件不存在";
    public static final String FTP_UPLOAD_SUCCESS = "ftp文件上传成功";
    public static final String FTP_UPLOAD_FAIL = "ftp文件上传失败";
    public static final String FTP_DOWN_LOADING = "ftp文件正在下载";
    public static final String FTP_DOWN_SUCCESS = "ftp文件下载成功";
    public static final String FTP_DOWN_FAIL = "ftp文件下载失败";
    public static final String FTP_DELETEFILE_SUCCESS = "ftp文件删除成功";
    public static final String FTP_DELETEFILE_FAIL = "ftp文件删除失败";
    public static final String FTP_UPLOAD_LOADING = "ftp文件正在上传";

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FtpClient getInstance(){
        if(mInstance==null) {
            synchronized (FtpClient.class) {
                if(mInstance==null){
                    mInstance=new FtpClient();
                }
            }
        }
        return mInstance;
    }


    private FtpClient() {
        this.ftpClient = new FTPClient();
        ftpClient.setControlEncoding("utf-8");
    }

    /**
     * Runs connect, directory setup, store and disconnect in that order. The store result is
     * reported with size 0, and an IOException from any step is rethrown unchecked. The listener
     * must be non-null because every step calls it.
     */
    public void uploadSingleFile(File singleFile, String filePath, String remoteFileName, UploadProgressListener listener) {
        try {
            uploadBeforeOperate(filePath, listener);
            boolean flag = uploadingSingle(singleFile, remoteFileName, listener);
            if (flag) {
                listener.onUploadProgress(FTP_UPLOAD_SUCCESS, 0, singleFile);
            } else {
                listener.onUploadProgress(FTP_UPLOAD_FAIL, 0, singleFile);
            }
            uploadAfterOperate(listener);
        } catch (IOException e) {
            // The shared client is disconnected before the failure is passed on.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException ignored) {
                }
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * 上传准备
     *
     * @throws IOException
     */
    private void uploadBeforeOperate(String filePath, UploadProgressListener uploadProgressListener) throws IOException {
        // A connect failure is reported to the listener and then thrown, so the upload stops
        // before changing directory.
        try {
            openConnect();
            uploadProgressListener.onUploadProgress(FTP_CONNECT_SUCCESS, 0, null);
        } catch (IOException e1) {
            e1.printStackTrace();
            uploadProgressListener.onUploadProgress(FTP_CONNECT_FAIL, 0, null);
            throw e1;
        }
        ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
        // makeDirectory's result is not checked, so a directory that already exists does not stop
        // the upload. The file is then stored relative to the directory entered.
        ftpClient.makeDirectory(filePath);
        ftpClient.changeWorkingDirectory(filePath);
    }

    /**
     * 上传完成之后关闭连接
     *
     * @throws IOException
     */
    private void uploadAfterOperate(UploadProgressListener listener) throws IOException {
        // The disconnect step is reported only after logout and disconnect both succeed.
        this.closeConnect();
        listener.onUploadProgress(FTP_DISCONNECT_SUCCESS, 0, null);
    }

    /**
     * 上传单个文件
     *
     * @param singleFile         单个文件
     * @param remoteFileName        fileA.txt
     * @return true上传成功, false上传失败
     * @throws IOException
     */
    private boolean uploadingSingle(File singleFile, String remoteFileName, UploadProgressListener uploadProgressListener) throws IOException {
        boolean flag;
        // The finally block closes the file even when storeFile throws. The progress stream reads
        // through the buffered stream.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(singleFile));
        ProgressInputStream progressInput = new ProgressInputStream(in, uploadProgressListener, singleFile);
        try {
            flag = ftpClient.storeFile(remoteFileName, progressInput);
        } finally {
            in.close();
        }
        return flag;
    }

    /**
     * Connects and then checks for a positive completion reply. It then logs in and checks the
     * reply again. Either failure disconnects the shared client before throwing, so the next call
     * starts unconnected.
     */
    public void openConnect() throws IOException {
        //中文转码
        ftpClient.setControlEncoding("UTF-8");
        //连接ftp服务器
        ftpClient.connect(hostName,serverPort);
        //检测响应码，是否处于连接状态
        int reply=ftpClient.getReplyCode();

        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        ftpClient.login(userName,password);// 登录
        reply = ftpClient.getReplyCode();//响应码
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        // The first word of the system type reply, for example "UNIX" from "UNIX Type: L8",
        // selects the listing parser configuration.
        FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
        conf.setServerLanguageCode("zh");//可以支持中文目录
        ftpClient.configure(conf);
        //设置为被动模式
        ftpClient.enterLocalPassiveMode();
        //文件类型 二进制
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
    }

    /**
     * 关闭连接
     *
     * @throws IOException
     */
    public void closeConnect() throws IOException {
        if (ftpClient != null) { //不为空
            //登录状态
            ftpClient.logout();
            //关闭连接
            ftpClient.disconnect();
        }
    }

    /**
     * The new values apply from the next openConnect and leave any open connection alone.
     */
    public void setFtpParam(String hostIP, int port, String username, String password) {
        this.hostName = hostIP;
        this.serverPort = port;
        this.userName = username;
        this.password = password;

    }

    /**
     * The calls in this class pass 0 for uploadSize, and they pass a null file for the connect and
     * disconnect steps.
     */
    public interface UploadProgressListener {
        void onUploadProgress(String currentStep, long uploadSize, File file);
    }

}
