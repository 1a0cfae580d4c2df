/*
 * Receives two command bytes, a return byte and data, plus a socket id.
 */
package com.belnovik.clientlib.callback;

public interface TCPMsgCallback {

    void recvData(byte cmd1,byte cmd2,byte retValue,byte[] data,int dataLen);

    void connectStatus( int socketId);
}
