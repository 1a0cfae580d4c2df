/*
 * Holds the library's version string and the fixed ports and multicast group addresses the client
 * uses for its TCP command and frame channels, for local UDP reception and for device search.
 */
package com.belnovik.clientlib.constant;

public class Constants {

    /**
     * 库版本号
     */
    private static final String VERSION = "V_1.0.1";

    public static String getVersion(){
        return VERSION;
    }

    /**
     * TCP命令通道
     */
    public static final int TCP_CMD_PORT = 27000;
    /**
     * TCP帧数据通道
     */
    public static final int TCP_FRAME_PORT = 27001;

    /**
     * 本地UDP接收数据端口
     */
    public static final int UDP_LOCAL_PORT = 10000;
    /**
     * 搜索设备端口
     */
    public static final int UDP_SEARCH_DEVICE_PORT = 12345;
    /**
     * 搜索设备IP
     */
    public static final String UDP_SEARCH_DEVICE_SEND_IP = "225.0.0.37";
    /**
     * 接收搜索消息IP
     */
    public static final String UDP_SEARCH_DEVICE_RECV_IP = "225.0.0.38";
}
