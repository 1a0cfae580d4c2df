/*
 * Receives header and data arrays with their lengths, and a socket id.
 */
package com.belnovik.clientlib.callback;

public interface TCPFrameCallback {

    void onRecvFrame(byte[] head, int headLen, byte[] data, int dataLen);
    public void connectStatus(int socketId);

}
