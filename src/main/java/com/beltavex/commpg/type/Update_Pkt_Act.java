/*
 * Update packet actions UPA_IR_STUDY through UPA_RF_CAPTURE use codes 1 to 8 in declaration order,
 * while UPA_SRV takes 100 and UPA_MAX, declared last, takes 9, so codes stop following declaration
 * order at the end.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Update_Pkt_Act {
    UPA_NULL((byte)0),             // 无
    UPA_IR_STUDY((byte)1),
    UPA_RF_STUDY((byte)2),
    UPA_WDEV_SEARCH((byte)3),
    UPA_OVER_CLIENT((byte)4),
    UPA_VAR((byte)5),
    UPA_STR((byte)6),
    UPA_BEAT((byte)7),
    UPA_RF_CAPTURE((byte)8),
    UPA_SRV((byte)100),
    UPA_MAX((byte)9);
    private byte number;
    Update_Pkt_Act(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
