/*
 * Variable actions coded 0 to 5: none, query, bind, VPA_RELASE, set and the VPA_MAX bound;
 * getByteArray passes the code to ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Vari_Get_Act {
    VPA_NULL((byte)0),             // 无
    VPA_QUERY((byte)1),
    VPA_BIND((byte)2),
    VPA_RELASE((byte)3),
    VPA_SET((byte)4),
    VPA_MAX((byte)5);
    private byte number;
    Vari_Get_Act(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
