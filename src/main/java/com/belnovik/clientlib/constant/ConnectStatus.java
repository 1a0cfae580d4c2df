package com.belnovik.clientlib.constant;

/**
 * 长连接状态码
 */
public class ConnectStatus {
    /**
     * 连接心跳超时
     */
    public static final int CONNECT_STATUS_TICK_TIMEOUT = -1;

    /**
     * 连接状态：关闭
     */
    public static final int CONNECT_STATUS_CLOSE = 0;
    /**
     * 连接状态：成功
     */
    public static final int CONNECT_STATUS_SUCCESS = 1;
    /**
     * 连接状态：TCP帧数据通道断开
     */
    public static final int CONNECT_STATUS_TCP_FRAME_DISCONNECT = 2;

    /**
     * 连接状态：重连中
     */
    public static final int CONNECT_STATUS_RECONNECTING = -2;
}
