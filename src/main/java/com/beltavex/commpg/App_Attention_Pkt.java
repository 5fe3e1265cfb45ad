/*
 * Holds a one-byte action and a four-byte parameter as fixed arrays; getLen returns their summed
 * size, 1 + 4 = 5.
 */
package com.beltavex.commpg;

public class App_Attention_Pkt {
    // 操作
    private byte[] Act = new byte[1];
    // 参数
    private byte[] Data = new byte[4];

    App_Attention_Pkt() {
    }

    short getLen() {
        return 5;
    }

    public byte[] getAct() {
        return Act;
    }

    public void setAct(byte[] act) {
        // Copies exactly Act.length bytes, so a shorter source throws and any extra bytes are
        // ignored.
        System.arraycopy(act, 0, this.Act, 0, this.Act.length);
    }

    public byte[] getData() {
        return Data;
    }

    public void setData(byte[] data) {
        System.arraycopy(data, 0, this.Data, 0, this.Data.length);
    }

    byte[][] toArray() {
        return new byte[][]{Act, Data};
    }
}
