/*
 * Byte codes for attention actions: 0 none, 1 attend, 2 cancel; getByteArray hands a constant's
 * code to ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum App_Attention_Act {
    AATA_NULL((byte)0),
    AATA_ATTENT((byte)1),         // 关注
    AATA_CANCEL((byte)2);         // 取消关注
    private byte number;

    App_Attention_Act(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
