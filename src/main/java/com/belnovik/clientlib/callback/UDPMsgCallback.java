/*
 * Like the TCP message callback, but each message also carries an ip string and a port.
 */
package com.belnovik.clientlib.callback;

public interface UDPMsgCallback {

    void recvData(String ip,byte cmd1,byte cmd2,byte retValue,byte[] data,int port, int dataLen);

    void connectStatus(int socketId);
}
