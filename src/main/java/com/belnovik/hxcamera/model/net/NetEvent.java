/*
 * Constant codes for network events. The connection-state codes are Strings from 5000 to 5005, and
 * NetDispatchMsg posts several of them. The data codes are ints from 6000 up, assigned out of
 * command order. A new code must therefore be checked against every existing value rather than
 * taken as the next one in the list.
 */
package com.belnovik.hxcamera.model.net;

public class NetEvent {
    /******************** 网络状态回调 TCP--UDP *************************************/
    public static final String NET_CODE_TCP_CMD_CONNECT_SUCCESS = "5000";
    /**
     * An int, unlike the other connection codes, so it cannot match them with equals or sit in the
     * same String field.
     */
    public static final int NET_CODE_TCP_CMD_CONNECT_RECONNECTING = 5001;
    /**
     * Posted for both tick timeout and close on the command link.
     */
    public static final String NET_CODE_TCP_CMD_CONNECT_DISCONNECT = "5002";
    /**
     * Posted when the frame link reports success.
     */
    public static final String NET_CODE_TCP_FRAME_CONNECT_SUCCESS = "5003";
    /**
     * The only UDP connection state that is posted.
     */
    public static final String NET_CODE_UDP_CONNECT_SUCCESS = "5004";
    /**
     * Posted only for CONNECT_STATUS_TCP_FRAME_DISCONNECT.
     */
    public static final String NET_CODE_TCP_FRAME_DISCONNECT = "5005";
    /******************** 数据回调 ***************************************************/
    /** 设备信息查询 */
    public static final int NET_CODE_00_10 = 6000;
    /** 主动上报 */
    public static final int NET_CODE_00_11 = 6001;
    /** 获取设备信息 */
    public static final int NET_CODE_02_00 = 6002;
    /** 获取 MAC 地址 */
    public static final int NET_CODE_02_10 = 6003;
    /** 取得控制板温度 */
    public static final int NET_CODE_02_13 = 6004;

    /** 根据回放时开始和停止标志获取接收数据 */
    public static final int NET_CODE_03_25 = 6027;

    /** 获取当前 IP 地址 */
    public static final int NET_CODE_05_00 = 6005;
    /** 获取当前 MAC 地址 */
    public static final int NET_CODE_05_01 = 6006;
    /** 获取本机 IP 地址 */
    public static final int NET_CODE_05_02 = 6007;
    /** NTP */
    public static final int NET_CODE_10_15 = 6008;
    /** 系统服务 */
    public static final int NET_CODE_10_16 = 6009;
    /** DHCP */
    public static final int NET_CODE_10_60 = 6010;
    /** 获取OSD */
    public static final int NET_CODE_11_11 = 6011;
    /** 获取OSD上原点坐标 */
    public static final int NET_CODE_11_12 = 6012;
    /** 修改 OSD */
    public static final int NET_CODE_11_13 = 6025;
    /** 获取OSD上原点坐标 */
    public static final int NET_CODE_11_15 = 6013;
    /** 获取 OSD 是否需要实时更新 */
    public static final int NET_CODE_11_16 = 6014;
    /** 修改是否需要实时更新OSD。 */
    public static final int NET_CODE_11_17 = 6028;
    /** 修改 OSD 文本 */
    public static final int NET_CODE_11_25 = 6026;
    /** 获取 OSD 图子资源 */
    public static final int NET_CODE_11_34 = 6015;
    /** 图像界面偏移（光学调试） */
    public static final int NET_CODE_12_11 = 6016;
    /** 是否使能 Gyro 校正功能  */
    public static final int NET_CODE_12_18 = 6017;
    /** 获取图像当前的高宽信息 */
    public static final int NET_CODE_12_54 = 6018;
    /** 获取图像当前显示缩放值 */
    public static final int NET_CODE_13_10 = 6019;
    /** 设置当前图像显示的缩放值 */
    public static final int NET_CODE_13_11 = 6020;
    /** 设置属性值 */
    public static final int NET_CODE_13_12 = 6031;

    /** 获取颜色属性值 */
    public static final int NET_CODE_13_13 = 6032;
    /** 设置颜色属性值 */
    public static final int NET_CODE_13_14 = 6033;
    /** 电子调焦电机调整 */
    public static final int NET_CODE_13_17 = 6021;

    /**
     * Carries no description. The highest value in use is 6033, held by NET_CODE_13_14.
     */
    public static final int NET_CODE_06_12 = 6030;

    /** 获取当前视频分辨率和帧率 */
    public static final int NET_CODE_11_10 = 6029;
    /** 获取电子调焦功能设置 */
    public static final int NET_CODE_40_01 = 6022;

    /** 获取当前视频尺寸 */
    public static final int NET_CODE_14_02 = 6023;
    /** 获取支持的视频尺寸 */
    public static final int NET_CODE_14_03 = 6024;


}
