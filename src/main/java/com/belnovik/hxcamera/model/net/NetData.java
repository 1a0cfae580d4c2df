/*
 * Carries one reply's source IP, result code and the slice of data starting at offset for len
 * bytes.
 */
package com.belnovik.hxcamera.model.net;

public class NetData {
    public String ip;
    public int ret;
    public byte[] data;
    public int offset;
    public int len;
}
