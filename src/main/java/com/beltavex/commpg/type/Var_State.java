/*
 * Variable state codes: 0 null, 1 valid, 2 not found; getByteArray gives a state's code as a byte
 * array via ToByteArrayUtils.
 */
package com.beltavex.commpg.type;

import com.beltavex.utils.ToByteArrayUtils;

public enum Var_State {
    VST_NULL((byte)0),
    VST_VALID((byte)1),
    VST_NOT_FOUND((byte)2);
    private byte number;

    Var_State(byte number) {
        this.number = number;
    }

    public byte[] getByteArray(){
        return ToByteArrayUtils.toByteArray(number);
    }
}
