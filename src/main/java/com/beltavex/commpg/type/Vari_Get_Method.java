/*
 * Ways of selecting a variable, coded 0 to 3 as VGM_ID, VGM_TAG, VGM_DEV and VGM_STR; getByteArray
 * converts the code via ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Vari_Get_Method {
    VGM_ID((byte)0),
    VGM_TAG((byte)1),
    VGM_DEV((byte)2),
    VGM_STR((byte)3);
    private byte number;

    Vari_Get_Method(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
