package com.belnovik.clientlib.utils;

/**
 * Byte conversions for the wire format, which is little-endian.
 */
public class ConvertUtils {

    /**
     * Reads 4 bytes from b at off as a little-endian int.
     */
    public static int byte2int(byte[] b, int off) {
        return (b[off] & 0xFF)
                | (b[off + 1] & 0xFF) << 8
                | (b[off + 2] & 0xFF) << 16
                | (b[off + 3] & 0xFF) << 24;
    }

    /**
     * Writes n as 4 little-endian bytes.
     */
    public static byte[] int2byte(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) n;
        b[1] = (byte) (n >> 8);
        b[2] = (byte) (n >> 16);
        b[3] = (byte) (n >> 24);
        return b;
    }

    /**
     * Hex dump for logs, e.g. {0x5a, -17} gives "5a ef".
     */
    public static String byte2String(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02x", b[i] & 0xFF));
        }
        return builder.toString();
    }
}
