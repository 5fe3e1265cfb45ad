/*
 * Variable packet commands: 0 for none and 1 for VPC_RELEASE_ALL; getByteArray turns the chosen
 * code into a byte array via ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Vari_Pkt_Cmd {
    VPC_NULL((byte)0),             // 无
    VPC_RELEASE_ALL((byte)1);

    private  byte number;

    Vari_Pkt_Cmd(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
