/*
 * Receives one frame as a header buffer and a body buffer, each with its length.
 */
package com.belnovik.hxcamera.model.net;

public interface FrameCallback {
    void onRecvFrame(byte[] head,int headLen, byte[] body, int bodyLen);
}
