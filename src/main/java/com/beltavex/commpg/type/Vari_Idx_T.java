/*
 * Index kinds coded 0 for VIT_SELF and 1 for VIT_RELATE, with VIT_MAX at 2; getByteArray converts
 * through ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Vari_Idx_T {
    VIT_SELF((byte)0),
    VIT_RELATE((byte)1),
    VIT_MAX((byte)2);
    private byte number;

    Vari_Idx_T(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
