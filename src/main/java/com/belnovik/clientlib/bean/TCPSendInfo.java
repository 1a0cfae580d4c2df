/*
 * Holds two command bytes, a return byte and a data array; the four-argument constructor stores
 * the array reference without copying it.
 */
package com.belnovik.clientlib.bean;

public class TCPSendInfo {
    public byte cmd1;  //指令类型1

    public byte cmd2;

    public byte retValue;  //返回值

    public byte[] data;

    public TCPSendInfo() {
    }

    public TCPSendInfo(byte cmd1, byte cmd2, byte retValue, byte[] data) {
        this.cmd1 = cmd1;
        this.cmd2 = cmd2;
        this.retValue = retValue;
        this.data = data;
    }
}
