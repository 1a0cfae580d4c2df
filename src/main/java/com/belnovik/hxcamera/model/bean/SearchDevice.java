/*
 * Describes one device record in a fixed binary layout that the Codecable library reads and
 * writes. Each field's order value sets its position in the layout, and length sets how many
 * elements the array holds, so changing either one changes the layout.
 */
package com.belnovik.hxcamera.model.bean;

import com.belnovik.clientlib.classtobytearray.CodecProprety;
import com.belnovik.clientlib.classtobytearray.Codecable;

public class SearchDevice extends Codecable {
    @CodecProprety(length = 100, order = 0)
    public byte[] dev_type; //设备类型
    @CodecProprety(length = 20, order = 1)
    public byte[] serial_number; //序列号
    @CodecProprety(length = 100, order = 2)
    public byte[] dev_name; //  设备名字
    @CodecProprety(order = 3)
    public int dev_id;
    @CodecProprety(length = 16, order = 4)
    public byte [] hardwareVersion; //硬件版本
    @CodecProprety(length = 16, order = 5)
    public byte[] FPGAVersion; //FPGA版本
    @CodecProprety(length = 16, order = 6)
    public byte[] ProduceTime; //生产日期
    @CodecProprety(length = 31, order = 7)
    public int[] reserve;

    @Override
    public Class getCodecClass() {
        return this.getClass();
    }

    @Override
    public String toString() {
        // Decodes each byte array with the platform default charset, so any zero padding in the
        // fixed-length fields shows in the text. A null array throws NullPointerException.
        return "SearchDevice{" +
                "dev_type=" + new String(dev_type) +
                ", serial_number=" + new String(serial_number) +
                ", dev_name=" + new String(dev_name) +
                ", hardVersion=" + new String(hardwareVersion) +
                ", FPGAVersion=" + new String(FPGAVersion) +
                ", dateTime=" + new String(ProduceTime) +
                ", dev_id=" + dev_id +
                '}';
    }
}
