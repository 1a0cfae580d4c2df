/*
 * A Codecable header of five one-byte fields and an int len, tagged with order values 0 to 5. If
 * PayloadDecoder reads each of them, the header takes nine bytes, with len taking four.
 */
package com.belnovik.clientlib.bean;

import com.belnovik.clientlib.classtobytearray.CodecProprety;
import com.belnovik.clientlib.classtobytearray.Codecable;

public class TCPHeadInfo extends Codecable {
    @CodecProprety(order = 0)
    public byte head;

    @CodecProprety(order = 1)
    public byte cmd1; //指令类型1

    @CodecProprety(order = 2)
    public byte cmd2; //指令类型2

    @CodecProprety(order = 3)
    public byte ret; // 返回值
    @CodecProprety(order = 4)
    public byte reserve; //预留
    @CodecProprety(order = 5)
    public int len; //数据长度


    @Override
    public String toString() {
        return "TCPHeadInfo{" +
                "head=" + head +
                ", cmd1=" + cmd1 +
                ", cmd2=" + cmd2 +
                ", ret=" + ret +
                ", len=" + len +
                '}';
    }

    /**
     * Returns the runtime class, so a subclass reports its own type rather than TCPHeadInfo.
     */
    @Override
    public Class getCodecClass() {
        return getClass();
    }
}
