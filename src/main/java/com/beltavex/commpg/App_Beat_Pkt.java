/*
 * Heartbeat body made of two four-byte fields. getLen is their sum, 4 + 4 = 8, and toArray lists
 * them as Flag then Data.
 */
package com.beltavex.commpg;

/**
 * 心跳包
 */

public class App_Beat_Pkt {
    // 校验头部
    private byte[] Flag = new byte[4];
    // 保留
    private byte[] Data = new byte[4];

    App_Beat_Pkt() {
    }

    short getLen() {
        return 8;
    }

    byte[][] toArray() {
        return new byte[][]{Flag, Data};
    }

    public byte[] getFlag() {
        return Flag;
    }

    public void setFlag(byte[] flag) {
        // A source shorter than four bytes throws; a longer one is cut to four.
        System.arraycopy(flag, 0, Flag, 0, this.Flag.length);
    }

    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        System.arraycopy(data, 0, this.Data, 0, this.Data.length);
    }
}
