/*
 * Apache Commons Net FTPFile with an extra mutable isInvalidDir flag, default false.
 */
package com.belnovik.hxcamera.model.bean

import org.apache.commons.net.ftp.FTPFile

class MyFTPFile(var isInvalidDir: Boolean = false):FTPFile()
