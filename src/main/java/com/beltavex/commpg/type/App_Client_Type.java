/*
 * Byte codes naming the client kind, from 0 for none through phone and PC up to 3 for a host
 * terminal; getByteArray passes the code to ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum App_Client_Type {
    ACT_NULL((byte)0),
    ACT_PHONE((byte)1),         // 手机设备 1
    ACT_PC((byte)2),            // PC 2
    ACT_DEV((byte)3);         //主机终端 3
    private byte number;

    App_Client_Type(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
