/*
 * Sends device commands over two TCP clients: command requests, with an optional payload, go
 * through TCPCmdClient, and frame-image requests go through TCPFrameClient with no payload, each
 * passing the command's two code parts.
 */
package com.belnovik.hxcamera.model.net

import com.belnovik.clientlib.tcp.TCPCmdClient
import com.belnovik.clientlib.tcp.TCPFrameClient

object ApiRequest {

    /**
     * 指令请求
     */
    @JvmStatic
    fun sendCmdRequest(
        cmd: ApiCmd,
        buf: ByteArray? = null,
    ) {
        // A null payload is sent with length zero.
        val cmdLen = buf?.size ?: 0

        TCPCmdClient.getInstance().sendMsg(cmd.cmd1, cmd.cmd2, buf, cmdLen)
    }

    /**
     * 帧图像请求
     */
    @JvmStatic
    fun sendFrameRequest(
        cmd: ApiCmd,
    ) {
        TCPFrameClient.getInstance().sendMsg(cmd.cmd1, cmd.cmd2, null, 0)
    }

    @JvmStatic
    fun sendCmdRequest(
        cmd: ApiCmd,
    ) {
        sendCmdRequest(cmd, null)
    }
}
