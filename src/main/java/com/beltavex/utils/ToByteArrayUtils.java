/*
 * Converts between Java numbers and little-endian byte arrays, with the lowest byte first. It also
 * swaps the byte order within short and int values.
 */
package com.beltavex.utils;

//基本数据转Byte数组
public class ToByteArrayUtils {

    /**
     * 0x1234 becomes {0x34, 0x12}. The int and long versions use the same lowest-byte-first
     * layout.
     */
    public static byte[] toByteArray(short s) {
        byte[] shortBuf = new byte[2];
        shortBuf[1] = (byte) (s >> 8);
        shortBuf[0] = (byte) s;
        return shortBuf;
    }

    public static byte[] toByteArray(byte s) {
        return new byte[]{s};
    }

    public static byte[] toByteArray(int s) {
        byte[] intBuf = new byte[4];
        intBuf[3] = (byte) (s >> 24);
        intBuf[2] = (byte) (s >> 16);
        intBuf[1] = (byte) (s >> 8);
        intBuf[0] = (byte) s;
        return intBuf;
    }

    public static byte[] toByteArray(long s) {
        byte[] longBuf = new byte[8];
        longBuf[7] = (byte) (s >> 56);
        longBuf[6] = (byte) (s >> 48);
        longBuf[5] = (byte) (s >> 40);
        longBuf[4] = (byte) (s >> 32);
        longBuf[3] = (byte) (s >> 24);
        longBuf[2] = (byte) (s >> 16);
        longBuf[1] = (byte) (s >> 8);
        longBuf[0] = (byte) s;
        return longBuf;
    }

    /**
     * 大小端转换
     */
    public static short rever(short s) {
        // Swaps the two bytes: 0x1234 becomes 0x3412.
        return (short) (((s & 0xff00) >> 8) | ((s & 0xff) << 8));
    }

    /**
     * Reverses all four bytes: 0x11223344 becomes 0x44332211. The unsigned shift stops the top
     * byte from sign-extending.
     */
    public static int rever(int s) {
        return (((s & 0xff000000) >>> 24)
                | (s & 0xff0000) >> 8
                | ((s & 0xff00) << 8)
                | (s & 0xff) << 24);
    }

    /*把4 * byte 转 int*/
    public static int toInt(byte[] b) {
        //小端字节序
        return (b[3] & 0xff) << 24
                | (b[2] & 0xff) << 16
                | (b[1] & 0xff) << 8
                | (b[0] & 0xff);
    }

    /**
     * Reads b[0] and b[1] as b[0] | b[1] << 8, so {0x34, 0x12} gives 0x1234. toInt reads b[0] to
     * b[3] the same way. Arrays too short throw ArrayIndexOutOfBoundsException.
     */
    public static short toShort(byte[] b) {
        //小端字节序
        return (short) ((b[1] & 0xff) << 8
                | (b[0] & 0xff));
    }
}
