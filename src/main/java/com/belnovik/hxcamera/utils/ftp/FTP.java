/*
 * Uploads, downloads and deletes files on a fixed FTP server, reporting each step to a listener as
 * a short text message. Every public operation opens a connection on the one shared FTPClient,
 * does its work, then logs out and disconnects, so calls on one instance must not overlap. Uploads
 * go through uploadBeforeOperate (connect, create and enter the remote directory), then
 * uploadingSingle once per file, then uploadAfterOperate. Downloads resume a partial local file by
 * asking the server to start at the local length and appending the rest.
 */
package com.belnovik.hxcamera.utils.ftp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP文件传输（通过apache commons net库）
 */

public class FTP {

    /**
     * Connection settings are fixed at construction; openConnect reads them on every connect.
     */
    private String hostName = "192.168.43.1";
    private int serverPort = 2221;
    private String userName = "admin";
    private String password = "admin" ;
    /**
     * Created once in the constructor and reused by every operation, so its connection state is
     * shared between calls.
     */
    private FTPClient ftpClient = null;

    public FTP() {
        ftpClient = new FTPClient();
    }

    //单文件

    /**
     * @param localFile 待上传文件
     * @param remoteDir 服务器端存储路径
     * @throws IOException
     */
    public void uploadSingleFile(File localFile, String remoteDir, UploadProgressListener uploadProgressListener) throws IOException {
        //FTP上传前的操作
        uploadBeforeOperate(remoteDir, uploadProgressListener);
        //上传单个文件
        if(uploadingSingle(localFile, uploadProgressListener)){
            // Status messages pass 0 as the size argument; the file tells the listener which
            // upload the result belongs to.
            uploadProgressListener.onUploadProgress("ftp文件上传成功",0,localFile);
        } else {
            uploadProgressListener.onUploadProgress("ftp文件上传失败",0,localFile);
        }
        //FTP上传后的操作
        uploadAfterOperate(uploadProgressListener);
    }

    //多文件

    /**
     * 多个文件上传
     * @param files
     * @param remoteDir 服务器端存储路径
     */
    public void uploadMultiFile(LinkedList<File> files, String remoteDir, UploadProgressListener uploadProgressListener) throws IOException {
        // One connection serves all files. A file whose store returns false is reported and
        // skipped; an IOException ends the loop, and the connection is closed either way.
        uploadBeforeOperate(remoteDir, uploadProgressListener);
        try {
            for (File file: files){
                if (uploadingSingle(file, uploadProgressListener)) {
                    uploadProgressListener.onUploadProgress("ftp文件上传成功",0,file);
                } else{
                    uploadProgressListener.onUploadProgress("ftp文件上传失败",0,file);
                }
            }
        } finally {
            uploadAfterOperate(uploadProgressListener);
        }
    }

    //上传单个

    /**
     * 上传单个文件
     * @param localFile
     * @return true表示上传成功，false反之失败
     * @throws IOException
     */
    private boolean uploadingSingle(File localFile, UploadProgressListener uploadProgressListener) throws IOException {
        boolean flag = true;

        //读取待上传文件
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(localFile));
        // The wrapper gets the listener and file so reads made during the store can be reported
        // against this file.
        ProgressInputStream progressInputStream = new ProgressInputStream(bis,uploadProgressListener,localFile);

        try {
            // Stored under the bare file name, so it lands in the working directory set by
            // uploadBeforeOperate; storeFile returns false on a negative server reply instead of
            // throwing, and the finally closes the local file in every case.
            flag = ftpClient.storeFile(localFile.getName(), progressInputStream);
        } finally {
            bis.close();
        }
        return flag;
    }

    //上传前准备操作

    /**
     * 上传前准备操作
     * @param remoteDir 待上传到服务器的路径
     * @throws IOException
     */
    private void uploadBeforeOperate(String remoteDir, UploadProgressListener uploadProgressListener) throws IOException {

        try {
            openConnect();  //打开FTP连接
            uploadProgressListener.onUploadProgress("ftp连接成功",0,null);
        } catch(IOException e){
            e.printStackTrace();
            uploadProgressListener.onUploadProgress("ftp连接失败",0,null);
            // The upload cannot go on without a connection, so the connect error is passed on.
            throw e;
        }
        // 流传输模式
        ftpClient.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);
        // Return values of both calls are not checked, so a directory that already exists just
        // makes makeDirectory return false and the upload continues.
        ftpClient.makeDirectory(remoteDir);
        //设置上传目录
        ftpClient.changeWorkingDirectory(remoteDir);
    }

    //上传后处理操作

    /**
     * 上传后处理操作
     * @throws IOException
     */
    private void uploadAfterOperate(UploadProgressListener uploadProgressListener) throws IOException {
        // Runs after the last file, closing the connection opened in uploadBeforeOperate.
        closeConnect();  //关闭FTP连接
        uploadProgressListener.onUploadProgress("ftp断开连接", 0, null);
    }


    /**
     * 下载
     * @param remotePath ftp服务器路径
     * @param localDir 本地路径
     * @param filePath 本地文件名
     * @throws Exception
     */
    public void downloadSingleFile(String remotePath, String localDir, String filePath, DownLoadProgressListener downLoadProgressListener) throws Exception {
        // A failed connect is reported to the listener and the method returns without throwing.
        try {
            openConnect();
            downLoadProgressListener.onDownLoadProgress("ftp连接成功",0,null);
        } catch (IOException e) {
            e.printStackTrace();
            downLoadProgressListener.onDownLoadProgress("ftp连接失败",0,null);
            return;
        }
        // The first entry listed for the exact path supplies the server size used for both resume
        // and progress.
        FTPFile[] files = ftpClient.listFiles(remotePath);
        if (files.length==0) {
            //文件不存在
            downLoadProgressListener.onDownLoadProgress("ftp上文件不存在",0,null);
            closeConnect();
            return;
        }
        File dir = new File(localDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The two parts are joined as they are, so localDir must end with a separator, e.g.
        // "/sdcard/x/" + "a.jpg".
        String localPath = localDir + filePath;
        long serverSize = files[0].getSize();
        File localFile = new File(localPath);
        long localSize = 0;
        if (localFile.exists()) {
            localSize = localFile.length();
            // E.g. local 800 of 1000 bytes keeps the file and resumes at offset 800; local 1000 of
            // 1000 deletes it and downloads all 1000 again.
            if (localSize>=serverSize) {
                File file = new File(localPath);
                file.delete();
                // 本地文件已完整，删除后从头重新下载
                localSize = 0;
            }
        }

        // Bytes per percent of the server size; forced to at least 1 so files under 100 bytes do
        // not divide by zero below.
        long step = serverSize /100;
        if (step == 0) {
            step = 1;
        }
        //下载文件进度
        long currentSize = 0;

        // 以追加方式写入，配合断点续传
        OutputStream out = new FileOutputStream(localFile, true);

        // The server starts sending at this offset, matching the append-mode stream, so resumed
        // bytes land right after the existing ones.
        ftpClient.setRestartOffset(localSize);
        InputStream in = ftpClient.retrieveFileStream(remotePath);
        // A refused retrieve gives no stream; it is reported as a failed download.
        if (in == null) {
            out.close();
            downLoadProgressListener.onDownLoadProgress("ftp文件下载失败",0,null);
            closeConnect();
            downLoadProgressListener.onDownLoadProgress("ftp断开连接",0,null);
            return;
        }

        byte[] b = new byte[1024];
        int length = 0;
        long progressOld = 0;
        while ((length = in.read(b)) != -1) {
            out.write(b, 0, length);
            currentSize = currentSize + length;
            // With step 10, currentSize 50 gives 5, a change that is a multiple of 5, so 5 is
            // reported; a read that jumps from 48 to 1072 bytes gives 107 and reports nothing.
            if ((currentSize /step != progressOld)) {
                progressOld = currentSize /step;
                // 每5%通知一次
                if (progressOld % 5 == 0) {
                    downLoadProgressListener.onDownLoadProgress("ftp文件正在下载",progressOld,null);
                }
            }
        }
        out.flush();
        out.close();
        in.close();
        // Must follow closing the data stream; it reads the server's final reply for the transfer,
        // and that reply decides success or failure.
        boolean isDo = ftpClient.completePendingCommand();
        if (isDo) {
            downLoadProgressListener.onDownLoadProgress("ftp文件下载成功",0,new File(localPath));

        } else {
            downLoadProgressListener.onDownLoadProgress("ftp文件下载失败",0,null);

        }
        closeConnect();
        downLoadProgressListener.onDownLoadProgress("ftp断开连接",0,null);
    }


    /**
     * ftp 刪除文件
     * @param remotePath ftp服务器路径
     * @throws Exception
     */
    public void deleteSingleFile(String remotePath, DeleteFileProgressListener deleteFileProgressListener) throws Exception {
        try {
            openConnect();
            deleteFileProgressListener.onDeleteProgress("ftp连接成功");
        } catch (IOException e) {
            e.printStackTrace();
            deleteFileProgressListener.onDeleteProgress("ftp连接失败");
            return;
        }
        // The path is listed first so a missing file is reported separately from a failed delete.
        FTPFile[] files = ftpClient.listFiles(remotePath);
        if (files.length==0) {
            //文件不存在
            deleteFileProgressListener.onDeleteProgress("ftp上文件不存在");
            closeConnect();
            return;
        } else {
            boolean isDo = ftpClient.deleteFile(remotePath);
            if (isDo) {
                deleteFileProgressListener.onDeleteProgress("ftp文件删除成功");
            } else {
                deleteFileProgressListener.onDeleteProgress("ftp文件删除失败");
            }
        }
        closeConnect();
        deleteFileProgressListener.onDeleteProgress("ftp断开连接");
    }


    //打开FTP服务

    /**
     * 打开FTP服务
     * @throws IOException
     */
    public void openConnect() throws IOException{
        //	中文转码
        ftpClient.setControlEncoding("UTF-8");
        int reply; //服务器响应值
        //连接至服务器
        ftpClient.connect(hostName, serverPort);
        //获取响应值
        reply = ftpClient.getReplyCode();
        // Each stage checks the reply code; a non-positive reply disconnects and throws with that
        // code.
        if (!FTPReply.isPositiveCompletion(reply)) {
            //断开连接
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else{
            //登录到服务器
            ftpClient.login(userName, password);
            //获取响应值
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                //断开连接
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            } else {
                //按服务器系统类型配置
                FTPClientConfig config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                config.setServerLanguageCode("zh");
                ftpClient.configure(config);

                //使用被动模式设为默认
                ftpClient.enterLocalPassiveMode();
                //二进制文件类型
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            }
        }
    }

    //关闭FTP服务

    /**
     * 关闭FTP服务
     * @throws IOException
     */
    public void closeConnect() throws IOException{
        if (ftpClient != null) {
            //登出FTP服务器
            ftpClient.logout();
            //断开连接
            ftpClient.disconnect();
        }
    }



    //上传进度监听接口
    public interface UploadProgressListener {
        /**
         * uploadSize is 0 in every status message sent from this class.
         */
        public void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    //下载进度监听接口
    public interface DownLoadProgressListener {
        /**
         * file is the downloaded local file on success and null otherwise; progress is a percent
         * only for the "downloading" messages.
         */
        public void onDownLoadProgress(String currentStep, long progress, File file);
    }

    //删除进度监听接口
    public interface DeleteFileProgressListener {
        public void onDeleteProgress(String currentStep);
    }



}
